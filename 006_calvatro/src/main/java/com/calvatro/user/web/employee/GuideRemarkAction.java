/*
 * Adds, updates, deletes and lists guide remarks for the logged-in employee. add stamps the
 * guideId from the session, and list filters by that same id, so each employee sees only their own
 * remarks. update and delete pass the request data through unchanged.
 */
package com.calvatro.user.web.employee;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.user.business.manage.GuideRemarkService;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.po.UcGuideRemarkPO;
import com.calvatro.user.model.vo.UcGuideRemarkVO;

import java.text.SimpleDateFormat;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/guideRemark")
public class GuideRemarkAction {

    @Autowired
    private GuideRemarkService guideRemarkService;

    @PostMapping("/add")
    public BasicResult add(@RequestBody UcGuideRemarkPO param) {
        // Any guideId sent in the body is overwritten with the session user's id.
        param.setGuideId(EmployeeContainer.getUserInfo().getUserId());
        guideRemarkService.addWithTx(param);
        return BasicResult.success();
    }

    @PostMapping("/update")
    public BasicResult update(@RequestBody UcGuideRemarkPO param) {
        guideRemarkService.updateWithTx(param);
        return BasicResult.success();
    }

    @PostMapping("/delete")
    public BasicResult delete(@RequestBody UcGuideRemarkPO param) {
        guideRemarkService.deleteWithTx(param.getId());
        return BasicResult.success();
    }

    @PostMapping("/list")
    public BasicResult<List<UcGuideRemarkVO>> list() {
        // Selects only title, content, updateTime, id and createTime for rows of the current user,
        // with the most recently updated first.
        List<UcGuideRemarkVO> list = guideRemarkService.list((AbstractQueryFilterParam) ((QueryParam) new Q("title", "content", "updateTime", "id", "createTime")
                .eq("guideId", EmployeeContainer.getUserInfo().getUserId()))
                .desc("updateTime"));

        // A new formatter is created for each request. It renders createTime into createTimeStr
        // with the pattern year-month-day hour:minute:second.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        list.forEach(i -> {
            i.setCreateTimeStr(format.format(i.getCreateTime()));
        });
        return BasicResult.success(list);
    }
}
