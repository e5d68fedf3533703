/*
 * Serves the user blacklist. It builds filter parameters limited to a fixed set of searchable
 * fields, exports matching rows, and pages blacklist entries with their member type, level name
 * and a readable restriction description. listPages first normalises the request, turning the
 * behavior code into flags and adjusting page numbering. It then counts, fetches rows only when
 * the count is non-zero, and enriches them through wrapMerchantTypeAndLevel for the current
 * session's company. The remaining lookups and the bulk delete pass straight to the blacklist
 * mapper.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.ouser.center.model.dto.result.MemberTypeOutDTO;
import com.calvatro.ouser.center.model.dto.result.MembershipLevelDTO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.query.QueryParamBuilder;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.business.dao.MemberTypeMapper;
import com.calvatro.user.business.dao.UUserBlacklistMapper;
import com.calvatro.user.business.dao.UcMembershipLevelMapper;
import com.calvatro.user.business.manage.UUserBlacklistService;
import com.calvatro.user.model.po.UUserBlacklistPO;
import com.calvatro.user.model.vo.UUserBlacklistExportVO;
import com.calvatro.user.model.vo.UUserBlacklistVO;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.springframework.stereotype.Service;

@Service
public class UUserBlacklistServiceImpl extends OdyEntityService<UUserBlacklistPO, UUserBlacklistVO, PageQueryArgs, QueryArgs, UUserBlacklistMapper> implements UUserBlacklistService {

    /**
     * Returned by getMapper for the inherited entity operations, and also used directly here for
     * paging, export, lookups and deletion.
     */
    @Resource
    private UUserBlacklistMapper mapper;
    /**
     * The member type and level mappers are used only to decorate page results with names.
     */
    @Resource
    private MemberTypeMapper memberTypeMapper;
    @Resource
    private UcMembershipLevelMapper membershipLevelMapper;

    @Override
    protected UUserBlacklistMapper getMapper() {
        return mapper;
    }

    /**
     * Limits the converter to the ten listed blacklist fields, so other request keys add no
     * filter, and builds the query over the VO under table alias main.
     */
    @Override
    protected AbstractQueryFilterParam<?> toQueryFilterParam(PageQueryArgs args) {
        String[] mainSearchFields = new String[]{"extField1", "extField2", "extField3", "extField4", "extField5", "userId","limitActivity","limitCoupon","limitSubmitOrder","limitReason"};
        EntityQueryParam main = args.getConverter().withIncludeKeys(mainSearchFields).buildParam(new EQ(UUserBlacklistVO.class, "main"));
        main.alias("id", "id");
        return main;
    }

    @Override
    public List<UUserBlacklistExportVO> listForExport(QueryArgs args) {
        EntityQueryParam main = (EntityQueryParam) toQueryFilterParam(args);
        // When the caller gave no sort, descending id is applied so the export order is fixed.
        if (!main.hasAnySort()) {
            main.desc("id");
        }
        return mapper.listForEntity(main.withResultClass(UUserBlacklistExportVO.class));
    }

    @Override
    public PageVO<UUserBlacklistVO> listPages(UUserBlacklistVO vo) {
        // Behavior code 1 adds the activity restriction to the filter and code 2 the coupon
        // restriction; any other value adds neither.
        if ("1".equals(vo.getBehavior())) {
            vo.setLimitActivity(1);
        } else if ("2".equals(vo.getBehavior())) {
            vo.setLimitCoupon(1);
        }
        // A missing page means the first page of ten rows; otherwise the page number is lowered by
        // one, so a request for page 3 reaches the mapper as 2.
        if (vo.getPage() == null) {
            vo.setPage(0);
            vo.setLimit(10);
        } else {
            vo.setPage(vo.getPage()-1);
        }
        // Counting first lets an empty result return an empty PageVO without running the list
        // query.
        Integer tatol = mapper.getTotal(vo);
        if (tatol == 0) {
            return new PageVO<>();
        }
        List<UUserBlacklistVO> lists = mapper.listPage(vo);


        if(lists!=null){
            wrapMerchantTypeAndLevel(lists);
        }
        // 拼接限制行为描述
        for (UUserBlacklistVO u : lists){
            // With both flags set the two phrases are joined by the comma; with only the activity
            // flag the text keeps its trailing comma, and with neither flag behavior becomes an
            // empty string.
            String str = "";
            if(u.getLimitActivity()==1){
                str = "限制参与营销活动,";
            }
            if(u.getLimitCoupon()==1){
                str += "限制领券";
            }
            u.setBehavior(str);
        }

        // The total is the full count from getTotal, not the size of this page.
        PageVO pageVO = new PageVO();
        pageVO.setList(lists);
        pageVO.setTotal(tatol);
        return pageVO;
    }

    @Override
    public UUserBlacklistVO getPage(Long userId) {
        return mapper.getPage(userId);
    }

    @Override
    public void deleteAll(Long[] ids) {
        // Passes the whole id array to the mapper in a single call.
        mapper.deleteAll(ids);
    }

    @Override
    public List<UUserBlacklistVO> queryIds(List<Long> list) {
        return mapper.queryIds(list);
    }

    @Override
    public UUserBlacklistVO getVo(UUserBlacklistVO vo) {
        return mapper.getVo(vo);
    }

    /**
     * Same field list and alias as the paging overload; listForExport calls this one and casts its
     * result to EntityQueryParam.
     */
    @Override
    protected AbstractQueryFilterParam<?> toQueryFilterParam(QueryArgs args) {
        String[] mainSearchFields = new String[]{"extField1", "extField2", "extField3", "extField4", "extField5", "userId","limitActivity","limitCoupon","limitSubmitOrder","limitReason"};
        EntityQueryParam main = args.getConverter().withIncludeKeys(mainSearchFields).buildParam(new EQ(UUserBlacklistVO.class, "main"));
        main.alias("id", "id");
        return main;
    }

    private void wrapMerchantTypeAndLevel(List<UUserBlacklistVO> memberInfoList) {
        // Member types are loaded for the current session's company and keyed by their own id,
        // which is matched against each row's memberTypeId.
        List<MemberTypeOutDTO> result = memberTypeMapper.selectMemberTypeList(SessionHelper.getCompanyId());

        Map<Long, MemberTypeOutDTO> typeIdToEntityMap = result.stream().collect(Collectors.toMap(MemberTypeOutDTO::getId, Function.identity()));

        // The memberType values of those types select which membership levels to load; with no
        // types the level query is skipped and the level map stays empty.
        List<Long> typeList = result.stream().map(MemberTypeOutDTO::getMemberType).collect(Collectors.toList());

        Map<Long, String> levelMap = Collections.emptyMap();
        if (CollectionUtils.isNotEmpty(typeList)) {
            List<MembershipLevelDTO> levels = membershipLevelMapper.listMembershipLevelByMemberType(typeList, SessionHelper.getCompanyId());
            // Collectors.toMap throws IllegalStateException if two levels share an id.
            levelMap = levels.stream().collect(Collectors.toMap(MembershipLevelDTO::getId, MembershipLevelDTO::getLevelName));
        }
        // Rows are changed only when at least one lookup map has entries. For example, a row with
        // memberTypeId 5 and memberLevelId 9 takes type 5's memberType and name, plus the name of
        // level 9.
        if (MapUtils.isNotEmpty(levelMap) || MapUtils.isNotEmpty(typeIdToEntityMap)) {
            for (UUserBlacklistVO memberInfoOutDTO : memberInfoList) {
                MemberTypeOutDTO type = typeIdToEntityMap.get(memberInfoOutDTO.getMemberTypeId());
                if (type != null) {
                    memberInfoOutDTO.setMemberType(type.getMemberType());
                    memberInfoOutDTO.setMemberTypeName(type.getMemberTypeName());
                }
                // This runs even when the type is not found, and it sets null when the level id is
                // absent from the map.
                memberInfoOutDTO.setMemberLevelName(levelMap.get(memberInfoOutDTO.getMemberLevelId()));
            }
        }
    }
}
