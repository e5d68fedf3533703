/*
 * Serves user shipping addresses over SOA. Each lookup builds a query from the shared column
 * projection, runs it through UcUserAddressService, and decrypts detailAddress with AESUtil3
 * before returning it in response DTOs. The single-address lookups call PageHelper.offsetPage
 * first so only the first row of the isDefault-descending order is fetched. The batch lookup skips
 * that call and returns every matching row.
 */
package com.calvatro.user.service;

import com.github.pagehelper.PageHelper;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.crm.model.vo.UcUserAddressVO;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.manage.UcUserAddressService;
import com.calvatro.user.model.utils.AESUtil3;

import java.util.List;
import java.util.stream.Collectors;

import ody.soa.ouser.ShippingAddressService;
import ody.soa.ouser.request.ShippingAddressGetAddressByUserIdAreaIdBatchRequest;
import ody.soa.ouser.request.ShippingAddressGetDefaultUserAddressByUserIdRequest;
import ody.soa.ouser.response.ShippingAddressGetAddressByUserIdAreaIdBatchResponse;
import ody.soa.ouser.response.ShippingAddressGetDefaultUserAddressByUserIdResponse;
import ody.soa.ouser.response.ShippingAddressGetUserAddressByIdResponse;

import org.slf4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("shippingAddressService")
@SoaServiceRegister(interfaceClass = ShippingAddressService.class)
public class ShippingAddressServiceImpl implements ShippingAddressService {

    private static Logger logger = LogUtils.getLogger(ShippingAddressServiceImpl.class);


    @Autowired
    private UcUserAddressService ucUserAddressService;

    @Override
    public OutputDTO<ShippingAddressGetUserAddressByIdResponse> getUserAddressById(InputDTO<Long> inputDTO) {
        // PageHelper applies this setting (offset 0, limit 1, no count query) to the next query
        // run on this thread. It must stay directly before the get call, or the query is not
        // limited to one row.
        PageHelper.offsetPage(0, 1, false);
        Q userAddressQuery = getUserAddressQuery();
        UcUserAddressVO result = ucUserAddressService.get((AbstractQueryFilterParam) ((QueryParam) userAddressQuery
                .eq("id", inputDTO.getData()))
                .desc("isDefault"));
        // The stored detailAddress is encrypted, so it is decrypted in place only when a row was
        // found. A null result goes straight to copyFrom.
        if (result != null) {
            // 解密
            result.setDetailAddress(AESUtil3.decrypt(result.getDetailAddress()));
        }
        return new ShippingAddressGetUserAddressByIdResponse().copyFrom(result).toOutputDTO();
    }

    @Override
    public OutputDTO<ShippingAddressGetDefaultUserAddressByUserIdResponse> getDefaultUserAddressByUserId(InputDTO<ShippingAddressGetDefaultUserAddressByUserIdRequest> inputDTO) {
        PageHelper.offsetPage(0, 1, false);
        Q userAddressQuery = getUserAddressQuery();
        // Rows for this user and channel are sorted by isDefault descending and cut to the first
        // one, so the row with the highest isDefault value is returned.
        UcUserAddressVO result = ucUserAddressService.get((AbstractQueryFilterParam) ((QueryParam) userAddressQuery
                .eq("userId", inputDTO.getData().getUserId()))
                .eq("channelCode", inputDTO.getData().getChannelCode())
                .desc("isDefault"));
        if (result != null) {
            // 解密
            result.setDetailAddress(AESUtil3.decrypt(result.getDetailAddress()));
        }
        return new ShippingAddressGetDefaultUserAddressByUserIdResponse().copyFrom(result).toOutputDTO();
    }

    /**
     * Column projection shared by all three lookups. detail_address comes back encrypted, which is
     * why every caller decrypts it.
     */
    private Q getUserAddressQuery() {
        return new Q("id",
                "mobile",
                "user_id",
                "user_name",
                "province_code",
                "province_name",
                "city_code",
                "city_name",
                "region_code",
                "region_name",
                "street_code",
                "street_name",
                "longitude",
                "latitude",
                "exact_address",
                "detail_address",
                "channelCode",
                "isDefault");
    }

    @Override
    public OutputDTO<List<ShippingAddressGetAddressByUserIdAreaIdBatchResponse>> getAddressByUserIdAreaIdBatch(InputDTO<ShippingAddressGetAddressByUserIdAreaIdBatchRequest> inputDTO) {
        // No PageHelper call comes before this query, so all of the user's addresses with
        // isDeleted 0 are listed, highest isDefault first.
        Q userAddressQuery = getUserAddressQuery();
        List<UcUserAddressVO> result = ucUserAddressService.list((AbstractQueryFilterParam) ((QueryParam) userAddressQuery
                .eq("userId", inputDTO.getData().getUserId()))
                .desc("isDefault")
                .eq("isDeleted", 0));

        // Rows are copied into response objects first and then decrypted on the copies. An empty
        // result gives an empty list wrapped as success.
        List<ShippingAddressGetAddressByUserIdAreaIdBatchResponse> response = result.stream().map(i -> new ShippingAddressGetAddressByUserIdAreaIdBatchResponse().copyFrom(i)).collect(Collectors.toList());
        response.stream().forEach(i -> i.setDetailAddress(AESUtil3.decrypt(i.getDetailAddress())));

        return SoaUtil.resultSucess(response);
    }


}
