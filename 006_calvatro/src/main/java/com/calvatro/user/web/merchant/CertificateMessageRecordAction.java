/*
 * Serves one read-only endpoint that pages through records of certificate reminder SMS messages.
 * It takes filter and paging fields from a CertificateMessageRecordDTO body and returns the manage
 * layer's PageResult inside a BasicResult success wrapper.
 */
package com.calvatro.user.web.merchant;

import com.calvatro.page.PageResult;
import com.calvatro.user.business.manage.CertificateMessageRecordManage;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.CertificateMessageRecordDTO;
import com.calvatro.user.model.vo.CertificateMessageRecordVO;

import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("certificateMessageRecord")
@RestController
public class CertificateMessageRecordAction {

    @Autowired
    CertificateMessageRecordManage certificateMessageRecordManage;

    @ApiOperation("分页查询证照提醒短信记录")
    @PostMapping("/listPage")
    public Object listPage(@RequestBody CertificateMessageRecordDTO dto) {
        // No null or field checks run here, so the DTO is passed on as received and any filtering
        // it drives happens in queryCertificateMessageRecord.
        PageResult<CertificateMessageRecordVO> result = certificateMessageRecordManage.queryCertificateMessageRecord(dto);
        return BasicResult.success(result);
    }

}
