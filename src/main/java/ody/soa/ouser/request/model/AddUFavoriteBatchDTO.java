/*
 * Serializable model for one entry of a batch favorite add. It carries the user, the favorited
 * entity and its category, a favorite type, a merchant id, a channel code, a company id and a
 * remark. It implements both IBaseModel parameterized with itself and Serializable. The fields are
 * nullable wrappers with plain accessors and no checks.
 */
package ody.soa.ouser.request.model;

import java.io.Serializable;

import ody.soa.util.IBaseModel;

/**
 * 批量添加收藏的一条收藏
 */
public class AddUFavoriteBatchDTO implements IBaseModel<AddUFavoriteBatchDTO>, Serializable {

    /**
     * Fixed serialization version. Keeping it unchanged lets serialized instances stay readable
     * after compatible field changes, while changing it makes older streams fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    //用户id
    private Long userId;
    //实体id,根据type判断是何种实体
    private Long entityId;
    //实体类别 1商品,2服务, 3店铺(商家),4图片,5文章,6个人(主播)
    private Integer entityType;
    //收藏类别
    private Integer type;
    //商家id
    private Long merchantId;
    //渠道
    private String channelCode;
    //收藏的公司id
    private Long companyId;
    //备注
    private String remark;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    /**
     * Returns the stored code unchanged. The category mapping noted on the field is not enforced,
     * so any integer or null is accepted.
     */
    public Integer getEntityType() {
        return entityType;
    }

    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
