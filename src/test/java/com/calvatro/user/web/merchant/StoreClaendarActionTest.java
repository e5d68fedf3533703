/*
 * Checks the store calendar routes, which keep weekly hours as store_calendar days, each holding
 * item time ranges. timeType separates business time, 1, from distribution time, 2. Each test logs
 * in holding one new store. initCalendar posts two days with isInitData set, and query reads the
 * days back for one time type. Updates of business time also copy delivery and business state into
 * store_org_info, and the tests check this there.
 */
package com.calvatro.user.web.merchant;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.web.OrgTestSupport;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StoreClaendarActionTest extends OrgTestSupport {

    private long store;

    @BeforeEach
    void login() {
        store = newStore(newMerchant());
        loginWithStores(store);
    }

    /**
     * Builds one day with week number, time type and a single time range; type is 1 in every call
     * here.
     */
    private static JSONObject day(long week, long timeType, String begin, String end) {
        return json("week", week, "timeType", timeType, "type", 1, "storeCalendarItemsPOS",
                Collections.singletonList(json("beginDate", begin, "endDate", end)));
    }

    /**
     * Posts a first setup of week 1 from 08:00 to 12:00 and week 2 from 09:00 to 18:00, with state
     * 1 and delivery "30". The answer is returned unchecked so callers wrap it in ok.
     */
    private JSONObject initCalendar(String route, long timeType) {
        return post(route, json("orgId", store, "timeType", timeType, "isInitData", 1, "businessState", 1, "delivery", "30",
                "businessDays", Arrays.asList(day(1, timeType, "08:00", "12:00"), day(2, timeType, "09:00", "18:00"))));
    }

    private JSONArray query(String route, long timeType) {
        return ok(post(route, json("orgId", store, "timeType", timeType))).getJSONArray("data");
    }

    @Test
    void updateStoreBusinessTimeInitialisesTheWeekAndTheStoreState() {
        ok(initCalendar("/storeCalendarAction/updateStoreBusinessTime", 1));
        // Two days are stored for time type 1, and the store row takes delivery "30" and business
        // state 1.
        assertThat(count("SELECT COUNT(*) FROM store_calendar WHERE org_id = ? AND time_type = 1 AND is_deleted = 0", store)).isEqualTo(2);
        assertThat(string("SELECT delivery FROM store_org_info WHERE org_id = ?", store)).isEqualTo("30");
        assertThat(count("SELECT business_state FROM store_org_info WHERE org_id = ?", store)).isEqualTo(1);
    }

    @Test
    void queryStoreBusinessTimeInfoListsTheDaysInWeekOrderWithTheirHours() {
        ok(initCalendar("/storeCalendarAction/updateStoreBusinessTime", 1));
        JSONArray days = query("/storeCalendarAction/queryStoreBusinessTimeInfo", 1);
        assertThat(days).hasSize(2);
        // Days come back in week order, and the second holds the 09:00 to 18:00 range.
        assertThat(days.getJSONObject(0).getLongValue("week")).isEqualTo(1);
        JSONObject item = days.getJSONObject(1).getJSONArray("storeCalendarItemsPOS").getJSONObject(0);
        assertThat(item.getString("beginDate")).isEqualTo("09:00");
        assertThat(item.getString("endDate")).isEqualTo("18:00");
        // Nothing was written for time type 2.
        assertThat(query("/storeCalendarAction/queryStoreBusinessTimeInfo", 2)).isEmpty();
    }

    @Test
    void updateStoreBusinessTimeChangesTheHoursOfTheGivenItemsAndDropsTheOthers() {
        ok(initCalendar("/storeCalendarAction/updateStoreBusinessTime", 1));
        JSONObject monday = query("/storeCalendarAction/queryStoreBusinessTimeInfo", 1).getJSONObject(0);
        JSONObject item = monday.getJSONArray("storeCalendarItemsPOS").getJSONObject(0);
        // The existing item is changed by id with its new range sent as timer. added has no id, so
        // it becomes a new item of the same day.
        JSONObject changed = json("id", item.getLong("id"), "storeCalendarId", monday.getLong("id"), "timer", Arrays.asList("07:00", "11:00"));
        JSONObject added = json("storeCalendarId", monday.getLong("id"), "beginDate", "14:00", "endDate", "20:00");
        ok(post("/storeCalendarAction/updateStoreBusinessTime", json("orgId", store, "timeType", 1, "businessState", 0, "delivery", "45",
                "businessDays", Collections.singletonList(json("id", monday.getLong("id"), "week", 1, "type", 1,
                        "storeCalendarItemsPOS", Arrays.asList(changed, added))))));
        JSONArray items = query("/storeCalendarAction/queryStoreBusinessTimeInfo", 1).getJSONObject(0).getJSONArray("storeCalendarItemsPOS");
        assertThat(items).extracting(i -> ((JSONObject) i).getString("beginDate") + "-" + ((JSONObject) i).getString("endDate"))
                .containsExactlyInAnyOrder("07:00-11:00", "14:00-20:00");
        assertThat(string("SELECT delivery FROM store_org_info WHERE org_id = ?", store)).isEqualTo("45");

        // This update sends only the changed item, so the one added before is dropped, leaving a
        // single range.
        ok(post("/storeCalendarAction/updateStoreBusinessTime", json("orgId", store, "timeType", 1,
                "businessDays", Collections.singletonList(json("id", monday.getLong("id"), "type", 1,
                        "storeCalendarItemsPOS", Collections.singletonList(json("id", item.getLong("id"), "timer", Arrays.asList("07:00", "11:00"))))))));
        assertThat(query("/storeCalendarAction/queryStoreBusinessTimeInfo", 1).getJSONObject(0).getJSONArray("storeCalendarItemsPOS")).hasSize(1);
    }

    @Test
    void distributionTimeIsKeptApartFromBusinessTime() {
        // Distribution time writes type 2 days only and leaves the store's delivery unset.
        ok(initCalendar("/storeCalendarAction/updateStoreDistributionTime", 2));
        assertThat(query("/storeCalendarAction/queryStoreDistributionTimeInfo", 2)).hasSize(2);
        assertThat(query("/storeCalendarAction/queryStoreDistributionTimeInfo", 1)).isEmpty();
        assertThat(string("SELECT delivery FROM store_org_info WHERE org_id = ?", store)).isNull();
    }

    @Test
    void updatesRefuseAStoreTheEmployeeMayNotManage() {
        // A store of another merchant, not granted to the employee, is refused by both update
        // routes and gets no calendar rows.
        long other = newStore(newMerchant());
        JSONObject body = json("orgId", other, "timeType", 1, "isInitData", 1, "businessDays", Collections.singletonList(day(1, 1, "08:00", "12:00")));
        refused(post("/storeCalendarAction/updateStoreBusinessTime", body));
        refused(post("/storeCalendarAction/updateStoreDistributionTime", body));
        assertThat(count("SELECT COUNT(*) FROM store_calendar WHERE org_id = ?", other)).isZero();
    }
}
