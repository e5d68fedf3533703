package ody.soa.ouser;

public interface OrgChannelQueryChannelListService {
}
