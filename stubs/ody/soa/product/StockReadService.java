package ody.soa.product;

/**
 * Stand-in for the product service's API (that service is not here).
 */
public interface StockReadService {
}
