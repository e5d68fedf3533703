package ody.soa.merchant.request;

/**
 * 门店保存(门店通同步门店): 商家中心接口下的同一请求
 */
public class StoreSaveRequest extends ody.soa.ouser.request.StoreSaveRequest {
}
