/*
 * Adds and soft-deletes bank cards for the logged-in user. Adding checks that the user exists and
 * that the encrypted card number is not already stored. It then fills in a default real name,
 * encrypts the identity card number, mobile and card number, marks the card available and inserts
 * it through the EntityService base. Deleting sets the deleted flag on the row that matches both
 * the card id and the current user id.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.crm.model.po.UcUserBankCardPO;
import com.calvatro.db.mybatis.BaseSelectMapper;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.ouser.center.model.dto.UcUserBankCardDTO;
import com.calvatro.ouser.center.model.utils.AESUtil;
import com.calvatro.ouser.center.model.vo.UcUserBankCardVO;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.EntityService;
import com.calvatro.user.business.dao.UcUserBankCardMapper;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.manage.UcUserBankCardService;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.model.po.User;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UcUserBankCardManageImpl extends EntityService<UcUserBankCardPO, IEntity, UcUserBankCardVO, PageQueryArgs, QueryArgs, UcUserBankCardMapper> implements UcUserBankCardService {

    @Resource
    private UcUserBankCardMapper ucUserBankCardMapper;

    @Autowired
    private UserMapper userMapper;

    protected UcUserBankCardMapper getUcUserBankCardMapper(){
        return this.ucUserBankCardMapper;
    }

    @Override
    public Long addUcUserBankCardWithTx(UcUserBankCardDTO dto) {
        // The caller-supplied userId is overwritten with the logged-in user, so a card can only be
        // added for oneself.
        dto.setUserId(UserContainer.getUserInfo().getUserId());
        User user = userMapper.selectByPrimaryKey(dto.getUserId());
        if (user == null){
            throw OdyExceptionFactory.businessException("010097");
        }

        String bankCardNo = AESUtil.encrypt(dto.getBankCardNo());
        // The lookup uses the encrypted form of the number, and any existing row with it rejects
        // the add with 010098.
        int count = this.ucUserBankCardMapper.count(new Q("id").eq("bankCardNo", bankCardNo)).intValue();
        if (count > 0){
            throw OdyExceptionFactory.businessException("010098");
        }
        // A blank or missing real name falls back to the name on the user's identity card.
        dto.setRealName(StringUtils.isBlank(dto.getRealName())?user.getIdentityCardName():dto.getRealName());
        // Null identity card numbers and mobiles stay null instead of being encrypted.
        if (dto.getIdentityCardNo() != null){
            dto.setIdentityCardNo(AESUtil.encrypt(dto.getIdentityCardNo()));
        }
        if (dto.getMobile() != null) {
            dto.setMobile(AESUtil.encrypt(dto.getMobile()));
        }
        dto.setBankCardNo(AESUtil.encrypt(dto.getBankCardNo()));
        dto.setIsAvailable(1);
        // addWithTx comes from the EntityService base, and its result is cast to Long for the
        // caller.
        return (Long) this.addWithTx(dto);
    }

    @Override
    public void deleteUcUserBankCardWithTx(UcUserBankCardDTO dto) {
        UcUserBankCardPO po = new UcUserBankCardPO();
        po.setIsDeleted(1);
        po.setUserId(UserContainer.getUserInfo().getUserId());
        po.setId(dto.getId());
        // Only the four listed columns are written, and the row must match both the id and the
        // current user, so one user cannot delete another user's card.
        int count = this.ucUserBankCardMapper.update(new UpdateParam(po).eq("id", po.getId()).eq("userId", po.getUserId())
                .withUpdateFields("updateUserid","updateUsername","updateTime","isDeleted"));
        // Zero updated rows, meaning no card with that id belongs to this user, raise 010099.
        if (count != 1){
            throw OdyExceptionFactory.businessException("010099");
        }
    }

    @Override
    protected BaseSelectMapper getMapper() {
        return this.getUcUserBankCardMapper();
    }
}
