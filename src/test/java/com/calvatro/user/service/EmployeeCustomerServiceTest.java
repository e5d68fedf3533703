/*
 * Seeds customer identities bound to a guide employee and checks that updateGuideByUserIdWithTx
 * moves the given users to a new guide, together with the store id, code and name. It also checks
 * that an unknown guide, a disabled guide or an empty user list is refused without changing the
 * binding.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import ody.soa.ouser.EmployeeCustomerService;

import org.junit.jupiter.api.Test;

class EmployeeCustomerServiceTest extends EmployeeSoaTestBase {

    /**
     * Writes one identity row for a fresh user bound to the guide and returns the user id, which
     * identity() and the service look rows up by.
     */
    private long member(long guideId) {
        long userId = newId();
        jdbc.update("INSERT INTO u_user_identity (id, company_id, is_deleted, user_id, guide_user_id) VALUES (?, ?, 0, ?, ?)",
                newId(), COMPANY_ID, userId, guideId);
        return userId;
    }

    private Map<String, Object> identity(long userId) {
        return jdbc.queryForMap("SELECT guide_user_id, bound_store_id, bound_store_code, bound_store_name FROM u_user_identity WHERE user_id = ?",
                userId);
    }

    @Test
    void updateGuideByUserIdWithTxMovesTheMembersToTheNewGuideAndItsStore() {
        long oldGuide = newEmployee("guide" + newId());
        long newGuide = newEmployee("guide" + newId());
        long first = member(oldGuide);
        long second = member(oldGuide);
        long storeId = newId();

        ok(soa(EmployeeCustomerService.class, "updateGuideByUserIdWithTx", body("newGuideUserId", newGuide,
                "userIds", Arrays.asList(first, second), "storeId", storeId, "storeCode", "S" + storeId, "storeName", "store")));

        // Both users must carry all four new values.
        for (long userId : new long[] {first, second}) {
            Map<String, Object> identity = identity(userId);
            assertThat(identity.get("guide_user_id")).isEqualTo(newGuide);
            assertThat(identity.get("bound_store_id")).isEqualTo(storeId);
            assertThat(identity.get("bound_store_code")).isEqualTo("S" + storeId);
            assertThat(identity.get("bound_store_name")).isEqualTo("store");
        }
    }

    @Test
    void updateGuideByUserIdWithTxRefusesAnUnknownOrDisabledGuideAndNoMembers() {
        long oldGuide = newEmployee("guide" + newId());
        long disabled = newEmployee("guide" + newId());
        // Setting is_available to 0 is what makes this guide disabled.
        jdbc.update("UPDATE employee SET is_available = 0 WHERE id = ?", disabled);
        long userId = member(oldGuide);

        refused(soa(EmployeeCustomerService.class, "updateGuideByUserIdWithTx",
                body("newGuideUserId", newId(), "userIds", Collections.singletonList(userId))), "010097");
        refused(soa(EmployeeCustomerService.class, "updateGuideByUserIdWithTx",
                body("newGuideUserId", disabled, "userIds", Collections.singletonList(userId))), "010102");
        // The guide here exists and is available, so only the empty userIds list can cause this
        // refusal, whose message names the field.
        refused(soa(EmployeeCustomerService.class, "updateGuideByUserIdWithTx",
                body("newGuideUserId", oldGuide, "userIds", Collections.emptyList())), "userIds");
        // None of the three refused calls moved the member.
        assertThat(identity(userId).get("guide_user_id")).isEqualTo(oldGuide);
    }
}
