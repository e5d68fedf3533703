/*
 * Carries input for favorite-record requests. It inherits paging settings from Pagination and adds
 * filter and record fields, each exposed through a plain getter and setter with no further logic.
 * Jackson binds JSON into it, and Bean Validation checks the @NotNull and @Size constraints only
 * when a caller asks for validation, for example through @Valid. @Size accepts null, so a
 * 20-character channelCode passes, a 21-character one fails, and a missing one passes. The length
 * notes in the Swagger annotations on numeric fields are documentation only, and nothing here
 * enforces them.
 */
package com.calvatro.ouser.center.model.dto.input;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.page.Pagination;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Because unknown properties are ignored, a client may send JSON fields not declared here and
 * deserialization still succeeds, with those values dropped.
 */
@ApiModel(value = "UFavoriteInputDTO")
@JsonIgnoreProperties(ignoreUnknown = true)
public class UFavoriteInputDTO extends Pagination implements Serializable {

	/**
	 * Keeping this value fixed lets instances serialized before a recompile still deserialize;
	 * changing it makes reading older serialized forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 365068797378446721L;
    @ApiModelProperty(value = "分页查询时，上一页的最后一个id，可为空")
    private Long preLastId;

	@ApiModelProperty
	private Long id;

	@NotNull
	@ApiModelProperty(value = "实体id,根据type判断是何种实体" , notes = "最大长度：19")
	private Long entityId;

	@NotNull
	@ApiModelProperty(value = "类别 1商品,2服务, 3店铺(商家),4图片,5文章,6个人(主播)" , notes = "最大长度：10")
	private Integer entityType;

	/**
	 * Carries no constraint, so null and an empty list both pass validation, while entityType must
	 * still be set.
	 */
	private List<Integer> entityTypeList;

	/**
	* 用户id
	*/
	@NotNull
	@ApiModelProperty(value = "用户id" , notes = "最大长度：19")
	private Long userId;

	/**
	* 商家id
	*/
	@ApiModelProperty(value = "商家id" , notes = "最大长度：19")
	private Long merchantId;

	/**
	* 渠道
	*/
	@Size(min = 0, max = 20)
	@ApiModelProperty(value = "渠道" , notes = "最大长度：20")
	private String channelCode;

	/**
	* 备注
	*/
	@Size(min = 0, max = 255)
	@ApiModelProperty(value = "备注" , notes = "最大长度：255")
	private String remark;

	/**
	* 是否可用，0-不可用，1可用
	*/
	@ApiModelProperty(value = "是否可用，0-不可用，1可用" , notes = "最大长度：10")
	private Integer isAvailable;

	/**
	* 版本号
	*/
	@ApiModelProperty(value = "版本号" , notes = "最大长度：10")
	private Integer versionNo;

	/**
	* 创建用户IP
	*/
	@Size(min = 0, max = 60)
	@ApiModelProperty(value = "创建用户IP" , notes = "最大长度：60")
	private String createUserip;

	/**
	* 创建用户MAC
	*/
	@Size(min = 0, max = 60)
	@ApiModelProperty(value = "创建用户MAC" , notes = "最大长度：60")
	private String createUsermac;

	/**
	* 更新用户ip
	*/
	@Size(min = 0, max = 60)
	@ApiModelProperty(value = "更新用户ip" , notes = "最大长度：60")
	private String updateUserip;

	/**
	* 更新用户MAC
	*/
	@Size(min = 0, max = 60)
	@ApiModelProperty(value = "更新用户MAC" , notes = "最大长度：60")
	private String updateUsermac;

	/**
	 * Has an empty description and no constraint, so it may be null or any Long value.
	 */
	@ApiModelProperty(value = "" , notes = "最大长度：19")
	private Long favoriteCount;

	/**
	* 客户端版本号
	*/
	@Size(min = 0, max = 40)
	@ApiModelProperty(value = "客户端版本号" , notes = "最大长度：40")
	private String clientVersionno;

	/**
	 * listId and entityIds are separate unconstrained lists. Setting one leaves the other
	 * untouched, and either may be null or empty.
	 */
	@ApiModelProperty(value = "id列表")
	private List<Long> listId;

	@ApiModelProperty(value = "关联id")
	private Long referId;

	@ApiModelProperty(value = "收藏类别")
	private Integer type;

	@ApiModelProperty(value = "收藏的公司id")
	private Long companyId;

	/**
	 * Declared as Integer rather than int, so a request that omits it leaves null instead of 0.
	 */
	@ApiModelProperty(value = "是否逻辑删除")
	private Integer isDeleted;

	@ApiModelProperty(value = "实体id列表")
	private List<Long> entityIds;

	public Long getPreLastId() {
		return preLastId;
	}

	public void setPreLastId(Long preLastId) {
		this.preLastId = preLastId;
	}

	public void setId(Long id){
		this.id = id;
	}

	public Long getId(){
		return this.id;
	}

	public void setEntityId(Long entityId){
		this.entityId = entityId;
	}

	public Long getEntityId(){
		return this.entityId;
	}

	public void setEntityType(Integer entityType){
		this.entityType = entityType;
	}

	public Integer getEntityType(){
		return this.entityType;
	}

	/**
	 * The list getters return the stored list itself, and the setters store the given reference. A
	 * caller that modifies either list afterwards changes this DTO's state too.
	 */
	public List<Integer> getEntityTypeList() {
		return entityTypeList;
	}

	public void setEntityTypeList(List<Integer> entityTypeList) {
		this.entityTypeList = entityTypeList;
	}

	public void setUserId(Long userId){
		this.userId = userId;
	}

	public Long getUserId(){
		return this.userId;
	}

	public void setMerchantId(Long merchantId){
		this.merchantId = merchantId;
	}

	public Long getMerchantId(){
		return this.merchantId;
	}

	public void setChannelCode(String channelCode){
		this.channelCode = channelCode;
	}

	public String getChannelCode(){
		return this.channelCode;
	}

	public void setRemark(String remark){
		this.remark = remark;
	}

	public String getRemark(){
		return this.remark;
	}

	public void setIsAvailable(Integer isAvailable){
		this.isAvailable = isAvailable;
	}

	public Integer getIsAvailable(){
		return this.isAvailable;
	}

	public void setVersionNo(Integer versionNo){
		this.versionNo = versionNo;
	}

	public Integer getVersionNo(){
		return this.versionNo;
	}

	public void setCreateUserip(String createUserip){
		this.createUserip = createUserip;
	}

	public String getCreateUserip(){
		return this.createUserip;
	}

	public void setCreateUsermac(String createUsermac){
		this.createUsermac = createUsermac;
	}

	public String getCreateUsermac(){
		return this.createUsermac;
	}

	public void setUpdateUserip(String updateUserip){
		this.updateUserip = updateUserip;
	}

	public String getUpdateUserip(){
		return this.updateUserip;
	}

	public void setUpdateUsermac(String updateUsermac){
		this.updateUsermac = updateUsermac;
	}

	public String getUpdateUsermac(){
		return this.updateUsermac;
	}

	public void setFavoriteCount(Long favoriteCount){
		this.favoriteCount = favoriteCount;
	}

	public Long getFavoriteCount(){
		return this.favoriteCount;
	}

	public void setClientVersionno(String clientVersionno){
		this.clientVersionno = clientVersionno;
	}

	public String getClientVersionno(){
		return this.clientVersionno;
	}

	public List<Long> getListId() {
		return listId;
	}

	public void setListId(List<Long> listId) {
		this.listId = listId;
	}

	public Long getReferId() {
		return referId;
	}

	public void setReferId(Long referId) {
		this.referId = referId;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public Integer getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(Integer isDeleted) {
		this.isDeleted = isDeleted;
	}

	public List<Long> getEntityIds() {
		return entityIds;
	}

	public void setEntityIds(List<Long> entityIds) {
		this.entityIds = entityIds;
	}
}
