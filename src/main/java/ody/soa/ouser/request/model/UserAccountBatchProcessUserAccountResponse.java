package ody.soa.ouser.request.model;

public class UserAccountBatchProcessUserAccountResponse {
}
