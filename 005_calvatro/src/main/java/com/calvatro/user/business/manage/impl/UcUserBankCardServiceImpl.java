/*
 * Adds and soft-deletes bank cards for the user in the current request context. An add ties the
 * card to that user and checks that the user exists and that the card number is not stored yet. It
 * then fills in a missing real name from the user's identity card name and encrypts the card
 * number, identity card number and mobile before saving. A delete flags a card as deleted only
 * when it belongs to the current user.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.crm.model.po.UcUserBankCardPO;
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
public class UcUserBankCardServiceImpl extends EntityService<UcUserBankCardPO, IEntity, UcUserBankCardVO, PageQueryArgs, QueryArgs, UcUserBankCardMapper> implements UcUserBankCardService {
    @Resource
    private UcUserBankCardMapper mapper;

    @Autowired
    private UserMapper userMapper;

    @Override
    protected UcUserBankCardMapper getMapper() {
        return mapper;
    }

    @Override
    public Long addUcUserBankCardWithTx(UcUserBankCardDTO u) {
        //校验
        u.setUserId(UserContainer.getUserInfo().getUserId());
        //判断用户是否存在
        User user = userMapper.selectByPrimaryKey(u.getUserId());
        // The user id set just above comes from UserContainer, so any userId sent by the caller is
        // replaced. A missing user row stops the add with 010097.
        if(user == null){
            throw OdyExceptionFactory.businessException("010097");
        }
        // Card numbers are stored encrypted, so the plain number is encrypted and compared with
        // the stored values. This matches only if AESUtil.encrypt gives the same ciphertext for
        // the same input.
        String bankCardNo = AESUtil.encrypt(u.getBankCardNo());
        Integer exists = mapper.count(new Q("id").eq("bankCardNo",bankCardNo));
        if(exists>0){
            throw OdyExceptionFactory.businessException("010098");
        }
        // A blank name (null, empty or whitespace) falls back to the identity card name on the
        // user row.
        u.setRealName(StringUtils.isBlank(u.getRealName()) ? user.getIdentityCardName() : u.getRealName());

        // Null fields stay null rather than being passed to encrypt.
        if(u.getIdentityCardNo()!=null){
            u.setIdentityCardNo(AESUtil.encrypt(u.getIdentityCardNo()));
        }
        if(u.getMobile()!=null){
            u.setMobile(AESUtil.encrypt(u.getMobile()));
        }
        // u still holds the plain card number at this point, because the value encrypted for the
        // check was kept in a local.
        u.setBankCardNo(AESUtil.encrypt(u.getBankCardNo()));
        // New cards start as available.
        u.setIsAvailable(1);
        Long id = addWithTx(u);
        return id;
    }

    @Override
    public void deleteUcUserBankCardWithTx(UcUserBankCardDTO u) {
        UcUserBankCardPO updatePo = new UcUserBankCardPO();
        updatePo.setIsDeleted(1);
        updatePo.setUserId(UserContainer.getUserInfo().getUserId());
        updatePo.setId(u.getId());

        // Both id and userId must match, so a card of another user is never touched. Only the
        // listed fields are written.
        int row =mapper.update(new UpdateParam(updatePo)
                .eq("id", updatePo.getId())
                .eq("userId", updatePo.getUserId())
                .withUpdateFields("updateUserid", "updateUsername",
                        "updateTime", "isDeleted"));
        // Zero rows come back when the id does not exist or belongs to someone else, and this
        // raises 010099.
        if (row != 1){
            throw OdyExceptionFactory.businessException("010099");
        }
    }
}
