/*
 * Handles favorite writes by checking UFavoriteWriteManage for an existing favorite before
 * inserting, and returns an error code when one is found. The batch method caps input at 100 items
 * and checks all of them before a single transactional batch insert, so a duplicate anywhere means
 * nothing is written. Updates pass straight through and report the affected-row count.
 */
package com.calvatro.user.service;

import com.calvatro.ouser.center.model.dto.input.UFavoriteInputDTO;
import com.calvatro.ouser.center.model.dto.result.UFavoriteOutputDTO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.common.exception.I18nCodeKey;
import com.calvatro.user.business.manage.UFavoriteWriteManage;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.ouser.UFavoriteWriteService;
import ody.soa.ouser.request.UFavoriteAddUFavoriteRequest;
import ody.soa.ouser.request.UFavoriteUpdUFavoriteRequest;
import ody.soa.ouser.request.model.AddUFavoriteBatchDTO;

import org.springframework.stereotype.Service;

@Service("uFavoriteWriteService")
@SoaServiceRegister(interfaceClass=UFavoriteWriteService.class)
public class UFavoriteWriteServiceImpl implements UFavoriteWriteService{
    @Resource(name = "uFavoriteWriteManage")
    private UFavoriteWriteManage uFavoriteWriteManage;


    @Override
    public OutputDTO<List<Long>> addUFavoriteBatch(InputDTO<List<AddUFavoriteBatchDTO>> inputList) {

        List<AddUFavoriteBatchDTO> uFavoriteInputlist = inputList.getData();
        List<Long> resultList = null;
        // A null list skips all work and returns success with null data.
        if(null != uFavoriteInputlist) {

            // Exactly 100 items pass; 101 fails, with the limit appended to the message key and
            // also passed as an argument.
            if (uFavoriteInputlist.size() > 100){
                return SoaUtil.resultError(I18nCodeKey.ADDING_MORE_COLLECTIONS_THAN.getKey()+"100","100");
            }
            // Each item is checked on its own against stored favorites; the first match stops the
            // loop and returns the duplicate error.
            for(AddUFavoriteBatchDTO uFavoriteInputDTO :uFavoriteInputlist){
                List<UFavoriteOutputDTO> list = uFavoriteWriteManage.queryFavoriteListByParam(uFavoriteInputDTO.copyTo(new UFavoriteInputDTO()));
                if(null != list && !list.isEmpty()){
                    return SoaUtil.resultError(I18nCodeKey.THERE_ARE_DUPLICATE_COLLECTIONS.getKey(),"favorite-error-99");
                }
            }

            resultList = uFavoriteWriteManage.addFavoriteBatchWithTx(uFavoriteInputlist.stream().map(i -> i.copyTo(new UFavoriteInputDTO())).collect(Collectors.toList()));
        }

        return SoaUtil.resultSucess(resultList);
    }

    @Override
    public OutputDTO<Long> addUFavorite(InputDTO<UFavoriteAddUFavoriteRequest> inputDTO) {

        UFavoriteAddUFavoriteRequest uFavoriteInputDTO = inputDTO.getData();
        UFavoriteInputDTO uFavoriteInput2 = new UFavoriteInputDTO();
        // The duplicate check filters on entityId, userId and type only, while the insert below
        // copies the full request.
        uFavoriteInput2.setEntityId(uFavoriteInputDTO.getEntityId());
        uFavoriteInput2.setUserId(uFavoriteInputDTO.getUserId());
        uFavoriteInput2.setType(uFavoriteInputDTO.getType());

        List<UFavoriteOutputDTO> list = uFavoriteWriteManage.queryFavoriteListByParam(uFavoriteInput2);

        if(null != list && !list.isEmpty()){
            return SoaUtil.resultError(I18nCodeKey.THERE_ARE_DUPLICATE_COLLECTIONS.getKey(),"favorite-error-99");
        }
        inputDTO.setData(uFavoriteInputDTO);
        // The insert runs only when no matching favorite was found, and the id it returns becomes
        // the success payload.
        long l = uFavoriteWriteManage.addFavoriteWithTx(uFavoriteInputDTO.copyTo(new UFavoriteInputDTO()));
        return SoaUtil.resultSucess(l);
    }

    @Override
    public OutputDTO<Integer> updUFavorite(InputDTO<UFavoriteUpdUFavoriteRequest> input) {
        // Returns the number of rows the manage layer reports as updated.
        int cnt = uFavoriteWriteManage.updFavoriteByParamWithTx(input.getData().copyTo(new UFavoriteInputDTO()));
        return SoaUtil.resultSucess(cnt);
    }
}
