/*
 * Answers a remote service call that maps each requested organization id to the channel codes
 * stored for it. The request's org id list drives one database read that selects only orgId and
 * channelCode. Those rows are grouped by org id and reduced to lists of codes in a map set on the
 * response. Both request and response are logged as JSON.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.dao.OrgChannelMapper;
import com.calvatro.user.model.po.OrgChannelPO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.ouser.OrgChannelQueryChannelListService;
import ody.soa.ouser.request.OrgChannelQueryChannelListRequest;
import ody.soa.ouser.response.OrgChannelQueryChannelListResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * @Description:通过merchantId查询channelCode集合
 */
@SoaServiceRegister(interfaceClass = OrgChannelQueryChannelListService.class)
@Service(value = "orgChannelQueryChannelListService")
public class OrgChannelQueryChannelListServiceImpl implements OrgChannelQueryChannelListService {

    private static final  Logger logger = LoggerFactory.getLogger(OrgChannelQueryChannelListServiceImpl.class);

    @Resource
    private OrgChannelMapper orgChannelMapper;

    public OutputDTO<OrgChannelQueryChannelListResponse> queryChannelList(InputDTO<OrgChannelQueryChannelListRequest> inputDTO) {
        OrgChannelQueryChannelListResponse response = new OrgChannelQueryChannelListResponse();

        // inputDTO and its data are dereferenced without checks here, so both must be non-null.
        List<Long> orgIds = inputDTO.getData().getOrgId();
        Map<Long,List<String>> hasMap = new HashMap<>();
        logger.info("通过merchantId查询channelCode集合请求：{}", JSON.toJSONString(inputDTO.getData()));
        // A null or empty id list returns success with an empty map and skips the query.
        if (CollectionUtils.isEmpty(orgIds)) {
            response.setHasMap(hasMap);
            return SoaUtil.resultSucess(response);
        }
        List<OrgChannelPO> orgChannelPOS = orgChannelMapper.list(new Q().selects("orgId", "channelCode").in("orgId", orgIds));
        // Ids with no stored rows get no key, so ids [1,2] with rows (1,A) and (1,B) yield
        // {1=[A,B]}.
        Map<Long,List<OrgChannelPO>> map = orgChannelPOS.stream().collect(Collectors.groupingBy(s -> s.getOrgId()));
        map.forEach((key,value) -> {
            hasMap.put(key,value.stream().map(OrgChannelPO::getChannelCode).collect(Collectors.toList()));

        });
        response.setHasMap(hasMap);
        logger.info("通过merchantId查询channelCode集合响应：{}", JSON.toJSONString(response));
        return SoaUtil.resultSucess(response);
    }
}
