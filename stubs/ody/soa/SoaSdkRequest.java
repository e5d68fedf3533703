package ody.soa;

/**
 * Stand-in for the SOA SDK's request contract (not available here): a request names the
 * service interface {@code S} that serves it and its method; {@code R} is the type of the answer.
 */
public interface SoaSdkRequest<S, R> {

    String getClientMethod();
}
