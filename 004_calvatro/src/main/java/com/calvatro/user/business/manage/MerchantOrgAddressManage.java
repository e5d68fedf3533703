/*
 * Extends the IBaseService contract for OrgAddressPO and OrgAddressVO with address maintenance for
 * a merchant organization. Writes come in three shapes: delete by id returning a boolean, update
 * through MerchantOrgAddressUpdateRequestVO, and add returning a Long. Reads return
 * MerchantOrgAddressResultVO either as a list by organization id or as pages filtered by the
 * update request type. The API read returns MerchantAddressOutDTO instead.
 */
package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.dto.MerchantAddressOutDTO;
import com.calvatro.user.model.po.OrgAddressPO;
import com.calvatro.user.model.vo.MerchantOrgAddressAddRequestVO;
import com.calvatro.user.model.vo.MerchantOrgAddressResultVO;
import com.calvatro.user.model.vo.MerchantOrgAddressUpdateRequestVO;
import com.calvatro.user.model.vo.OrgAddressVO;

import java.util.List;

public interface MerchantOrgAddressManage extends
        IBaseService<Long, OrgAddressPO, IEntity, OrgAddressVO, PageQueryArgs, QueryArgs> {

    /**
     * 删除商户机构地址
     *
     * @param id
     * @return
     */
    boolean deleteMerchantOrgAddressByIdWithTx(Long id);

    /**
     * 修改商户机构地址
     *
     * @param requestVO
     * @return
     */
    void updateMerchantOrgAddressByIdWithTx(MerchantOrgAddressUpdateRequestVO requestVO);

    /**
     * 添加商户机构地址
     *
     * @param requestVO
     * @return
     */
    Long addMerchantOrgAddressWithTx(MerchantOrgAddressAddRequestVO requestVO);


    /**
     * 通过内码查询机构信息
     *
     * @param orgId
     * @return
     */
    List<MerchantOrgAddressResultVO> queryOrgAddressByOrgId(Long orgId);

    /**
     * 根据查询条件分页查询商户地址列表
     *
     * @param requestVO
     * @return
     */
    PageResult<MerchantOrgAddressResultVO> queryMerchantOrgAddressPage(MerchantOrgAddressUpdateRequestVO requestVO);

    /**
     * 针对API接口查询商户地址相关
     *
     * @param orgId
     * @return
     */
    List<MerchantAddressOutDTO> queryOrgAddressForApi(Long orgId);

    /**
     * As declared, the two default-address methods differ only in request type: this one takes the
     * update VO and the next takes the add VO, and both return nothing.
     */
    void updateDefaultWithOrgIdWithTx(MerchantOrgAddressUpdateRequestVO requestVO);

    void updateDefaultOrgAddressWithTx(MerchantOrgAddressAddRequestVO merchantOrgAddressAddRequest);
}
