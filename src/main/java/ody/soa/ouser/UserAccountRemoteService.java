/*
 * Declares seven account operations on the InputDTO/OutputDTO contract. Three return Lists,
 * including batchAddAccount, which takes a bare List in InputDTO. The other four return one
 * response object each.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.List;

import ody.soa.ouser.request.UserAccountAddAccountRequest;
import ody.soa.ouser.request.UserAccountBatchProcessUserAccountRequest;
import ody.soa.ouser.request.UserAccountListAccountRequest;
import ody.soa.ouser.request.UserAccountProcessUserAccountRequest;
import ody.soa.ouser.request.UserAccountQueryUserAccountRequest;
import ody.soa.ouser.request.UserAccountUpdateUserAccountFlowChangeDetailRequest;
import ody.soa.ouser.request.model.UserAccountBatchAddAccountDTO;
import ody.soa.ouser.request.model.UserAccountBatchProcessUserAccountResponse;
import ody.soa.ouser.response.UserAccountAddAccountResponse;
import ody.soa.ouser.response.UserAccountBatchAddAccountResponse;
import ody.soa.ouser.response.UserAccountListAccountResponse;
import ody.soa.ouser.response.UserAccountProcessUserAccountResponse;
import ody.soa.ouser.response.UserAccountQueryUserAccountResponse;
import ody.soa.ouser.response.UserAccountUpdateUserAccountFlowChangeDetailResponse;

public interface UserAccountRemoteService {

    /**
     * Its response type is imported from ody.soa.ouser.request.model, not ody.soa.ouser.response,
     * so moving or renaming that class means updating this import.
     */
    OutputDTO<List<UserAccountBatchProcessUserAccountResponse>> batchProcessAccount(InputDTO<UserAccountBatchProcessUserAccountRequest> inputDTO);

    OutputDTO<List<UserAccountListAccountResponse>> listAccount(InputDTO<UserAccountListAccountRequest> inputDTO);

    OutputDTO<UserAccountAddAccountResponse> addAccount(InputDTO<UserAccountAddAccountRequest> inputDTO);

    /**
     * Takes the List of UserAccountBatchAddAccountDTO directly in InputDTO with no wrapping
     * request object, and returns a List of UserAccountBatchAddAccountResponse.
     */
    OutputDTO<List<UserAccountBatchAddAccountResponse>> batchAddAccount(InputDTO<List<UserAccountBatchAddAccountDTO>> inputDTO);

    OutputDTO<UserAccountProcessUserAccountResponse> processUserAccount(InputDTO<UserAccountProcessUserAccountRequest> inputDTO);

    OutputDTO<UserAccountQueryUserAccountResponse> queryUserAccount(InputDTO<UserAccountQueryUserAccountRequest> inputDTO);

    /**
     * Has its own request and response types, separate from those of processUserAccount above.
     */
    OutputDTO<UserAccountUpdateUserAccountFlowChangeDetailResponse> updateUserAccountFlowChangeDetail(InputDTO<UserAccountUpdateUserAccountFlowChangeDetailRequest> inputDTO);
}
