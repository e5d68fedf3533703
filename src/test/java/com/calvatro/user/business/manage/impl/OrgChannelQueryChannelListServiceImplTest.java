/*
 * Checks that the organisation channel query groups channel codes by organisation id. The links
 * are made through ChannelService.batchInsertOrgChannel and then read back through
 * queryChannelList.
 */
package com.calvatro.user.business.manage.impl;

import static org.assertj.core.api.Assertions.assertThat;

import com.calvatro.merchant.soa.impl.SoaTestSupport;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;

import ody.soa.merchant.ChannelService;
import ody.soa.ouser.OrgChannelQueryChannelListService;

import org.junit.jupiter.api.Test;

class OrgChannelQueryChannelListServiceImplTest extends SoaTestSupport {

    /** the channels by organisation, the answer read as strict JSON */
    private Map<Long, List<String>> channels(Object orgIds) throws Exception {
        // Read with Jackson via soaJson, so the answer must be strict JSON; the map under "hasMap"
        // is converted so its keys compare as Long values.
        JsonNode data = soaJson(OrgChannelQueryChannelListService.class, "queryChannelList", json("orgId", orgIds)).get("data");
        return new ObjectMapper().convertValue(data.get("hasMap"), new TypeReference<Map<Long, List<String>>>() {
        });
    }

    @Test
    void queryChannelListAnswersTheChannelCodesOfEachOrganisation() throws Exception {
        String first = newChannel();
        String second = newChannel();
        long orgA = newId();
        long orgB = newId();
        ok(soa(ChannelService.class, "batchInsertOrgChannel", json("orgIds", new long[]{orgA}, "channelCodes", new String[]{first, second})));
        ok(soa(ChannelService.class, "batchInsertOrgChannel", json("orgIds", new long[]{orgB}, "channelCodes", new String[]{second})));

        // The third id has no channel links, so it is expected to be absent from the map rather
        // than mapped to an empty list.
        Map<Long, List<String>> map = channels(new long[]{orgA, orgB, newId()});

        assertThat(map).containsOnlyKeys(orgA, orgB);
        assertThat(map.get(orgA)).containsExactlyInAnyOrder(first, second);
        assertThat(map.get(orgB)).containsExactly(second);
        // An empty id array answers an empty map.
        assertThat(channels(new long[0])).isEmpty();
    }
}
