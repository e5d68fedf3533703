package ody.soa.oms.request;

import ody.soa.util.IBaseModel;

/**
 * Stand-in for the order (OMS) service's API (that service is not here).
 */
public class PopSignRequest implements IBaseModel<PopSignRequest> {
}
