/*
 * Checks that /address/list answers the area tree with provinces at the top and their cities
 * nested as children, using a province and a city inserted for the test.
 */
package com.calvatro.user.web;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

class AreaActionTest extends OrgTestSupport {

    @Test
    void listAnswersTheAreaTreeFromTheProvinces() {
        // A province code in the 800000000 range is built as a multiple of 100, so the city at
        // code + 1 stays distinct; for example, id 1234567 gives 800000000 + 234567 * 100 =
        // 823456700.
        int province = 800000000 + (int) Math.floorMod(newId(), 1000000L) * 100;
        int city = province + 1;
        jdbc.update("INSERT INTO area (id, is_deleted, code, parent_code, name, level, create_time) VALUES (?, 0, ?, 100000, 'test province', 1, NOW())",
                newId(), province);
        jdbc.update("INSERT INTO area (id, is_deleted, code, parent_code, name, level, create_time) VALUES (?, 0, ?, ?, 'test city', 2, NOW())",
                newId(), city, province);
        JSONArray tree = ok(post("/address/list", json())).getJSONArray("data");
        JSONObject node = tree.stream().map(JSONObject.class::cast).filter(a -> a.getIntValue("code") == province).findFirst().orElse(null);
        assertThat(node).isNotNull();
        assertThat(node.getString("name")).isEqualTo("test province");
        assertThat(node.getJSONArray("children")).extracting(c -> ((JSONObject) c).getIntValue("code")).containsExactly(city);
        // The city must appear only under its province and never at the top level.
        assertThat(tree).noneMatch(a -> ((JSONObject) a).getIntValue("code") == city);
    }
}
