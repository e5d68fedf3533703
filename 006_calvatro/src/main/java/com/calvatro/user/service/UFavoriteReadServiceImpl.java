/*
 * Answers favorite read calls over SOA by turning each request into a UFavoriteInputDTO filter and
 * passing it to UFavoriteReadManage, which does the querying and counting. Most methods rely on
 * queryFavoriteCntByParam. When several counts are asked for, it is called once per entity, so the
 * number of backend calls grows with the size of the input list. Results are copied into response
 * types and wrapped through PageResponse, SoaUtil or the response's own toOutputDTO. The injected
 * manage bean is the only state the class holds.
 */
package com.calvatro.user.service;

import com.calvatro.ouser.center.model.dto.input.FavoriteInputDTO;
import com.calvatro.ouser.center.model.dto.input.UFavoriteInputDTO;
import com.calvatro.ouser.center.model.dto.output.FavoriteOutputDTO;
import com.calvatro.ouser.center.model.dto.result.UFavoriteOutputDTO;
import com.calvatro.soa.CommonInputDTO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.common.exception.I18nCodeKey;
import com.calvatro.user.business.manage.UFavoriteReadManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.ouser.UFavoriteReadService;
import ody.soa.ouser.request.UFavoriteCountFavoriteByParamRequest;
import ody.soa.ouser.request.UFavoriteGetFavoriteCountRequest;
import ody.soa.ouser.request.UFavoriteQueryFavoriteListByParamRequest;
import ody.soa.ouser.request.UFavoriteSelectUserByEntityIdRequest;
import ody.soa.ouser.request.model.GetMerFavoriteNumDTO;
import ody.soa.ouser.response.UFavoriteGetFavoriteCountResponse;
import ody.soa.ouser.response.UFavoriteGetMerFavoriteNumResponse;
import ody.soa.ouser.response.UFavoriteQueryFavoriteListByParamResponse;
import ody.soa.ouser.response.UFavoriteSelectUserByEntityIdResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

@Deprecated
@Service("uFavoriteReadService")
@SoaServiceRegister(interfaceClass=UFavoriteReadService.class)
public class UFavoriteReadServiceImpl implements UFavoriteReadService{

    @Resource(name = "uFavoriteReadManage")
    private UFavoriteReadManage uFavoriteReadManage;
    
    @Override
    public OutputDTO<PageResponse<UFavoriteQueryFavoriteListByParamResponse>> queryFavoriteListByParam(InputDTO<UFavoriteQueryFavoriteListByParamRequest> inputDTO) {
        // The request is copied field by field into the filter DTO, and that one filter feeds both
        // the page query and the total count, so the two agree on which favorites match.
        UFavoriteInputDTO data = inputDTO.getData().copyTo(new UFavoriteInputDTO());


        List<UFavoriteOutputDTO> list = uFavoriteReadManage.queryFavoriteListByParam(data);
        int cnt = uFavoriteReadManage.queryFavoriteCntByParam(data);

        // The total comes from the separate count rather than from list.size(), so a page of 10
        // rows can report a total such as 57.
        return new PageResponse<>(list, UFavoriteQueryFavoriteListByParamResponse.class).withTotal(cnt).toOutputDTO();
    }

    @Override
    public OutputDTO<List<UFavoriteGetMerFavoriteNumResponse>> getMerFavoriteNum(InputDTO<List<GetMerFavoriteNumDTO>> inputDTO) {
        List<GetMerFavoriteNumDTO> listFavorite = inputDTO.getData();
        List<UFavoriteGetMerFavoriteNumResponse> result = new ArrayList<>();
        // Each entry yields one count query filtered only by type and entityId, so two entries
        // with the same pair produce two equal results in input order.
        for(GetMerFavoriteNumDTO uFavoriteDTO :listFavorite){
            UFavoriteInputDTO uFavoriteInputDTO = new UFavoriteInputDTO();
            UFavoriteGetMerFavoriteNumResponse uFavoriteResult = new UFavoriteGetMerFavoriteNumResponse();
            uFavoriteInputDTO.setType(uFavoriteDTO.getType());
            uFavoriteInputDTO.setEntityId(uFavoriteDTO.getEntityId());
            CommonInputDTO<UFavoriteInputDTO> commonInputDTO = new CommonInputDTO<>();
            commonInputDTO.setData(uFavoriteInputDTO);
            int count = uFavoriteReadManage.queryFavoriteCntByParam(uFavoriteInputDTO);
            uFavoriteResult.setEntityId(uFavoriteDTO.getEntityId());
            uFavoriteResult.setType(uFavoriteDTO.getType());
            uFavoriteResult.setFavoriteCount(count);
            result.add(uFavoriteResult);
        }
        // Each response is copied once more into a fresh instance before the list is wrapped as a
        // success result.
        return SoaUtil.resultSucess(result.stream().map(i-> new UFavoriteGetMerFavoriteNumResponse().copyFrom(i)).collect(Collectors.toList()));

    }

    @Override
    public OutputDTO<Integer> countFavoriteByParam(InputDTO<UFavoriteCountFavoriteByParamRequest> inputDTO) {

        UFavoriteCountFavoriteByParamRequest data = inputDTO.getData();
        UFavoriteInputDTO uFavoriteInputDTO = data.copyTo(new UFavoriteInputDTO());
        int cnt = uFavoriteReadManage.queryFavoriteCntByParam(uFavoriteInputDTO);

        return SoaUtil.resultSucess(cnt);
    }

    @Override
    public OutputDTO<UFavoriteGetFavoriteCountResponse> getFavoriteCount(InputDTO<UFavoriteGetFavoriteCountRequest> inputDTO) {
        // The loop below overwrites entityId on this same filter object on each pass, so every
        // count uses the request's other fields plus the current ID.
        UFavoriteInputDTO uFavoriteInputDTO = inputDTO.getData().copyTo(new UFavoriteInputDTO());
        List<Long> entityIds = uFavoriteInputDTO.getEntityIds();
        UFavoriteGetFavoriteCountResponse uFavoriteOutputDTO = new UFavoriteGetFavoriteCountResponse();

        Map<Long,Long> resultMap = new HashMap<>();
        for(Long entityId : entityIds){
            uFavoriteInputDTO.setEntityId(entityId);
            // The int count is widened to long to fit the map; a repeated ID just replaces its
            // earlier entry with the same value.
            resultMap.put(entityId, (long) uFavoriteReadManage.queryFavoriteCntByParam(uFavoriteInputDTO));

        }

        uFavoriteOutputDTO.setResultCountMap(resultMap);
        return uFavoriteOutputDTO.toOutputDTO();
    }

    @Override
    public OutputDTO<List<UFavoriteSelectUserByEntityIdResponse>> selectUserByEntityId(InputDTO<UFavoriteSelectUserByEntityIdRequest> inputDTO) {

        UFavoriteSelectUserByEntityIdRequest data = inputDTO.getData();
        FavoriteInputDTO favoriteInputDTO = data.copyTo(new FavoriteInputDTO());
        // Requests missing type, entityId or channelCode, or with a page number or page size of
        // zero, are rejected with a parameter error before any query runs.
        if(null == favoriteInputDTO.getType() || null == favoriteInputDTO.getEntityId() ||
                StringUtils.isEmpty(favoriteInputDTO.getChannelCode())|| 0 == favoriteInputDTO.getCurrentPage()|| 0 == favoriteInputDTO.getItemsPerPage()){
            return SoaUtil.resultError(I18nCodeKey.PARAM_IS_ERROR.getKey());
        }
        List<FavoriteOutputDTO> list = uFavoriteReadManage.selectUserByEntityId(favoriteInputDTO);

        return SoaUtil.resultSucess(list.stream().map(i-> new UFavoriteSelectUserByEntityIdResponse().copyFrom(i)).collect(Collectors.toList()));
    }
}
