/*
 * Declares three write operations: a batch add returning a List of Long, a single add returning a
 * Long, and an update returning an Integer.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.List;

import ody.soa.ouser.request.UFavoriteAddUFavoriteRequest;
import ody.soa.ouser.request.UFavoriteUpdUFavoriteRequest;
import ody.soa.ouser.request.model.AddUFavoriteBatchDTO;

public interface UFavoriteWriteService {

    /**
     * Takes a bare List of AddUFavoriteBatchDTO in InputDTO rather than a request object.
     */
    OutputDTO<List<Long>> addUFavoriteBatch(InputDTO<List<AddUFavoriteBatchDTO>> inputList);

    OutputDTO<Long> addUFavorite(InputDTO<UFavoriteAddUFavoriteRequest> inputDTO);

    OutputDTO<Integer> updUFavorite(InputDTO<UFavoriteUpdUFavoriteRequest> input);
}
