/*
 * Converts a loyalty-points rule settings object into a list of RuleInfoPO rows and back again.
 * changeJson reads each enabled feature on a PointRuleNewInputDTO and builds one RuleInfoPO for
 * it, tagged with a numeric mode, stamped with the current company id and carrying the settings as
 * a JSON string. changeObject takes such rows, picks a parser by mode, and copies the JSON fields
 * onto a PointRuleNewOutPutDTO. The two methods share only the mode numbers and JSON key names, so
 * a key renamed in one must be renamed in the other or it reads back as null.
 */
package com.calvatro.user.business.common.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.ouser.center.model.dto.input.DimensionDetailInputDTO;
import com.calvatro.ouser.center.model.dto.input.DimensionInfoInputDTO;
import com.calvatro.ouser.center.model.dto.input.PointRuleNewInputDTO;
import com.calvatro.ouser.center.model.dto.result.PointRuleNewOutPutDTO;
import com.calvatro.ouser.center.model.po.RuleInfoPO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stateless holder of two static converters; nothing is cached between calls.
 */
public class PointsRuleNewUtils {
    /**
     * Blocks run in a fixed order: circle, fixed period, upgrade, freeze, validity, frequency,
     * rule type 4 or 19, then gain type. The list keeps that order and may be empty when no flag
     * or type matches.
     */
    public static List<RuleInfoPO> changeJson(PointRuleNewInputDTO inputDto){
        List<RuleInfoPO> list = new ArrayList<>();
        // Read once from the request context and copied into every row built below, so all rows of
        // one call belong to the same company.
        Long currentCompanyId = SystemContext.getCompanyId();
        // Created inside the call, so no formatter instance is shared between calls; dates keep
        // only the day, for example a begin time on the afternoon of the 5th is stored as that
        // day's date string.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        //将传入的规则转成数据库对象
        if(inputDto.getIsCircle()){
            RuleInfoPO po = new RuleInfoPO();
            po.setMode(1); //订单循环1
            po.setCompanyId(currentCompanyId);
            JSONObject json = new JSONObject();
            json.put("interval",inputDto.getCircleInterval());
            json.put("unit",inputDto.getCircleUnit());
            json.put("count",inputDto.getCircleCount());
            po.setRule(json.toString());
            list.add(po);
        }
        if(inputDto.getIsFix()){
            RuleInfoPO po = new RuleInfoPO();
            po.setMode(2); //订单固定活动2
            po.setCompanyId(currentCompanyId);
            JSONObject json = new JSONObject();
            // begin and end are stored as formatted text, and changeObject hands them back as
            // strings rather than dates.
            json.put("begin",sdf.format(inputDto.getBegin()));
            json.put("end",sdf.format(inputDto.getEnd()));
            po.setRule(json.toString());
            list.add(po);
        }
        if(inputDto.getIsUp()){
            RuleInfoPO po = new RuleInfoPO();
            po.setMode(3); //会员升级3
            po.setCompanyId(currentCompanyId);
            JSONObject json = new JSONObject();
            json.put("interval",inputDto.getUpInterval());
            json.put("unit",inputDto.getUpUnit());
            json.put("count",inputDto.getUpCount());
            po.setRule(json.toString());
            list.add(po);
        }
        if(inputDto.getIsFreeze()){
            RuleInfoPO po = new RuleInfoPO();
            po.setMode(4); //自动冻结4
            po.setCompanyId(currentCompanyId);
            JSONObject json = new JSONObject();
            // A missing freeze count is stored as an empty string instead of JSON null;
            // changeObject maps both the absent key and the empty string back to null.
            json.put("freeze",null==inputDto.getFreezeCount() ? "":inputDto.getFreezeCount());
            po.setRule(json.toString());
            list.add(po);
        }
        // The validity row reuses the key unit, which mode 1 and mode 3 also use; keys do not
        // clash because each mode has its own row.
        if(inputDto.getIsValid()){
            RuleInfoPO po = new RuleInfoPO();
            po.setMode(5); //自动失效设置5
            po.setCompanyId(currentCompanyId);
            JSONObject json = new JSONObject();
            json.put("valid",inputDto.getValidCount());
            json.put("unit",inputDto.getValidUnit());
            json.put("type",inputDto.getValidType());
            po.setRule(json.toString());
            list.add(po);
        }
        // Mode 8 sits between modes 5 and 7 in the list only because of this block order;
        // changeObject does not depend on row order.
        if(inputDto.getIsFrequency()){
            RuleInfoPO po = new RuleInfoPO();
            po.setMode(8); //频次8
            po.setCompanyId(currentCompanyId);
            JSONObject json = new JSONObject();
            json.put("frequencyCount",inputDto.getFrequencyCount());
            po.setRule(json.toString());
            list.add(po);
        }
        // Rule types 4 and 19 build the same two rows; the only difference is the unit label,
        // points here and percent under type 19. The rule type itself is not written into any
        // JSON.
        if (inputDto.getRuleType() != null && inputDto.getRuleType() == 4){
            // The mode 9 row is added when either value is present; orderUpUnit is copied along
            // but does not decide whether the row is created.
            if(inputDto.getPointsValue()!=null || inputDto.getOrderUpCount()!=null){
                RuleInfoPO po = new RuleInfoPO();
                po.setMode(9);
                po.setCompanyId(currentCompanyId);
                JSONObject json = new JSONObject();
                json.put("pointsValue",inputDto.getPointsValue());
                json.put("orderUpCount",inputDto.getOrderUpCount());
                json.put("orderUpUnit",inputDto.getOrderUpUnit());
                po.setRule(json.toString());
                list.add(po);
            }

            // The mode 7 row is built first but added only when the dimension list has at least
            // one entry, so an empty or null list leaves no mode 7 row.
            RuleInfoPO po = new RuleInfoPO();
            po.setMode(7); //维度信息7
            po.setCompanyId(currentCompanyId);
            if(inputDto.getDimension() !=null && inputDto.getDimension().size()>0){
                JSONArray json = new JSONArray();
                for (DimensionInfoInputDTO item : inputDto.getDimension()) {
                    // Dimension type 0 takes its count from the top-level allPoints field, not
                    // from the item, and has no data array; items of any type other than 0 to 3
                    // are skipped without error.
                    if(item.getType() !=null && item.getType() == 0 ){
                        JSONObject j = new JSONObject();
                        j.put("dimension",item.getType());
                        j.put("level",item.getSortValue());
                        //本品积分
                        j.put("count",inputDto.getAllPoints());
                        j.put("unit","points");
                        json.add(j);
                    }

                    //按商品
                    if(item.getType() !=null && item.getType() == 1 ){
                        JSONObject j = new JSONObject();
                        j.put("dimension",item.getType());
                        j.put("level",item.getSortValue());
                        // An item with null or empty detail data still gets an empty data array,
                        // so every type 1 to 3 entry carries a data key.
                        JSONArray d = new JSONArray();
                        List<DimensionDetailInputDTO> dd = item.getData();
                        if(dd != null && dd.size() >0 ){
                            for (DimensionDetailInputDTO ddItem : dd) {
                                JSONObject js = new JSONObject();
                                js.put("productId",ddItem.getProductId());
                                js.put("count",ddItem.getCount());
                                js.put("unit","points");
                                d.add(js);
                            }
                        }
                        // Each dimension entry holds its type and level plus either a count or a
                        // data array; changeObject reads exactly these keys back.
                        j.put("data",d) ;
                        json.add(j);
                    }

                    //按分类
                    if(item.getType() !=null && item.getType() == 2 ){
                        JSONObject j = new JSONObject();
                        j.put("dimension",item.getType());
                        j.put("level",item.getSortValue());
                        JSONArray d = new JSONArray();
                        List<DimensionDetailInputDTO> dd = item.getData();
                        if(dd != null && dd.size() >0 ){
                            for (DimensionDetailInputDTO ddItem : dd) {
                                JSONObject js = new JSONObject();
                                js.put("typeId",ddItem.getTypeId());
                                js.put("count",ddItem.getCount());
                                js.put("unit","points");
                                d.add(js);
                            }
                        }
                        j.put("data",d) ;
                        json.add(j);
                    }

                    //按品牌
                    if(item.getType() !=null && item.getType() == 3 ){
                        JSONObject j = new JSONObject();
                        j.put("dimension",item.getType());
                        j.put("level",item.getSortValue());
                        JSONArray d = new JSONArray();
                        List<DimensionDetailInputDTO> dd = item.getData();
                        if(dd != null && dd.size() >0 ){
                            for (DimensionDetailInputDTO ddItem : dd) {
                                JSONObject js = new JSONObject();
                                js.put("brandId",ddItem.getBrandId());
                                js.put("count",ddItem.getCount());
                                js.put("unit","points");
                                d.add(js);
                            }
                        }
                        j.put("data",d) ;
                        json.add(j);
                    }
                }
                // The whole dimension list becomes one JSON array in a single row, so changeObject
                // must parse this mode as an array and not as an object.
                po.setRule(json.toString());
                list.add(po);
            }
        }

        // Same layout as rule type 4, but every unit is percent, for example a product entry
        // becomes productId, count and unit percent.
        if (inputDto.getRuleType() != null && inputDto.getRuleType() == 19){
            if(inputDto.getPointsValue()!=null || inputDto.getOrderUpCount()!=null){
                RuleInfoPO po = new RuleInfoPO();
                po.setMode(9);
                po.setCompanyId(currentCompanyId);
                JSONObject json = new JSONObject();
                json.put("pointsValue",inputDto.getPointsValue());
                json.put("orderUpCount",inputDto.getOrderUpCount());
                json.put("orderUpUnit",inputDto.getOrderUpUnit());
                po.setRule(json.toString());
                list.add(po);
            }

            RuleInfoPO po = new RuleInfoPO();
            po.setMode(7); //维度信息7
            po.setCompanyId(currentCompanyId);
            if(inputDto.getDimension() !=null && inputDto.getDimension().size()>0){
                JSONArray json = new JSONArray();
                for (DimensionInfoInputDTO item : inputDto.getDimension()) {
                    if(item.getType() !=null && item.getType() == 0 ){
                        JSONObject j = new JSONObject();
                        j.put("dimension",item.getType());
                        j.put("level",item.getSortValue());
                        //本品积分
                        j.put("count",inputDto.getAllPoints());
                        // Here the count from allPoints is labelled as a percentage rather than
                        // points.
                        j.put("unit","percent");
                        json.add(j);
                    }

                    //按商品
                    if(item.getType() !=null && item.getType() == 1 ){
                        JSONObject j = new JSONObject();
                        j.put("dimension",item.getType());
                        j.put("level",item.getSortValue());
                        JSONArray d = new JSONArray();
                        List<DimensionDetailInputDTO> dd = item.getData();
                        if(dd != null && dd.size() >0 ){
                            for (DimensionDetailInputDTO ddItem : dd) {
                                JSONObject js = new JSONObject();
                                js.put("productId",ddItem.getProductId());
                                js.put("count",ddItem.getCount());
                                js.put("unit","percent");
                                d.add(js);
                            }
                        }
                        j.put("data",d) ;
                        json.add(j);
                    }

                    //按分类
                    if(item.getType() !=null && item.getType() == 2 ){
                        JSONObject j = new JSONObject();
                        j.put("dimension",item.getType());
                        j.put("level",item.getSortValue());
                        JSONArray d = new JSONArray();
                        List<DimensionDetailInputDTO> dd = item.getData();
                        if(dd != null && dd.size() >0 ){
                            for (DimensionDetailInputDTO ddItem : dd) {
                                JSONObject js = new JSONObject();
                                js.put("typeId",ddItem.getTypeId());
                                js.put("count",ddItem.getCount());
                                js.put("unit","percent");
                                d.add(js);
                            }
                        }
                        j.put("data",d) ;
                        json.add(j);
                    }

                    //按品牌
                    if(item.getType() !=null && item.getType() == 3 ){
                        JSONObject j = new JSONObject();
                        j.put("dimension",item.getType());
                        j.put("level",item.getSortValue());
                        JSONArray d = new JSONArray();
                        List<DimensionDetailInputDTO> dd = item.getData();
                        if(dd != null && dd.size() >0 ){
                            for (DimensionDetailInputDTO ddItem : dd) {
                                JSONObject js = new JSONObject();
                                js.put("brandId",ddItem.getBrandId());
                                js.put("count",ddItem.getCount());
                                js.put("unit","percent");
                                d.add(js);
                            }
                        }
                        j.put("data",d) ;
                        json.add(j);
                    }
                }
                po.setRule(json.toString());
                list.add(po);
            }
        }

        // Gain type 1 stores one flat count with type 1; changeObject uses the stored type to
        // choose how to read count back.
        if(inputDto.getGainType() !=null && inputDto.getGainType() == 1 ){
            RuleInfoPO po = new RuleInfoPO();
            po.setMode(6); //积分获取规则6
            po.setCompanyId(currentCompanyId);
            JSONObject json = new JSONObject();
            //type 1统一获取
            json.put("count",inputDto.getGainCount());
            json.put("unit","points");
            json.put("type",inputDto.getGainType());
            po.setRule(json.toString());
            list.add(po);
        }
        //阶梯获取需要 根据类型(初始值/增量 值)拼接
        if(inputDto.getGainType() !=null && inputDto.getGainType() == 2){
            // Step type 1 builds the level values itself: the first level is the initial count,
            // and each later level adds the step increment.
            if(inputDto.getStepType() !=null && inputDto.getStepType() == 1){
                RuleInfoPO po = new RuleInfoPO();
                po.setMode(6);
                po.setCompanyId(currentCompanyId);
                String count = "";
                // 拼接
                int initCount = inputDto.getStepInitCount();
                int totalLevel = inputDto.getStepLevel();
                int addValue = inputDto.getStepCount();
                count = count + initCount+";";
                // Runs totalLevel minus 1 times; with initial 10, increment 5 and 3 levels the
                // string grows 10; then 10;15; then 10;15;20;. A level count of 0 or 1 leaves only
                // the initial value.
                for (int i=1;i<totalLevel;i++ ){
                    initCount +=addValue;
                    count = count+initCount+";";
                }
                // Drops the final separator, turning 10;15;20; into 10;15;20.
                if(!"".equals(count)){
                    count =  count.substring(0,count.length()-1);
                }
                JSONObject json = new JSONObject();
                json.put("count",count);
                json.put("unit","points");
                json.put("type",inputDto.getGainType());
                po.setRule(json.toString());
                list.add(po);
            }
            // Step type 2 stores the caller's ready-made step string as it is. Both step types
            // write type 2 and no step type, so changeObject cannot tell them apart.
            if(inputDto.getStepType() !=null && inputDto.getStepType() == 2){
                RuleInfoPO po = new RuleInfoPO();
                po.setMode(6);
                po.setCompanyId(currentCompanyId);
                JSONObject json = new JSONObject();
                // With step type 2 the count holds the caller's string unchanged, while step type
                // 1 stores the joined level string.
                json.put("count",inputDto.getStepValue());
                json.put("unit","points");
                json.put("type",inputDto.getGainType());
                po.setRule(json.toString());
                list.add(po);
            }
        }

        return list;
    }
    /**
     * Fills and returns the same output object that was passed in. Null or empty data returns it
     * untouched. When two rows share a mode, the later row overwrites the fields set by the
     * earlier one.
     */
    public static PointRuleNewOutPutDTO changeObject(PointRuleNewOutPutDTO outPutDTO, List<RuleInfoPO> data) {
        // Rows are handled one at a time and each picks its parser by mode; rows with a null mode
        // or an unknown mode are ignored.
        if(data != null && data.size()>0){
            //将数据库中的规则按 mode 转回输出对象
            for (RuleInfoPO item : data) {
             if(item.getMode() !=null && item.getMode() == 1){
                 JSONObject json = JSONObject.parseObject(item.getRule());
                 outPutDTO.setIsCircle(true);
                 // Each field checks for an absent key first because getIntValue gives 0 for a
                 // missing key; the check keeps the result null instead.
                 outPutDTO.setCircleInterval(json.get("interval")==null ? null :json.getIntValue("interval"));
                 outPutDTO.setCircleUnit(json.get("unit")==null ? null : json.getString("unit"));
                 outPutDTO.setCircleCount(json.get("count")==null ? null : json.getIntValue("count"));
             }
             if(item.getMode() !=null && item.getMode() == 2){
                 JSONObject json = JSONObject.parseObject(item.getRule());
                 outPutDTO.setIsFix(true);
                 outPutDTO.setBegin(json.get("begin")==null ? null : json.getString("begin"));
                 outPutDTO.setEnd(json.get("end")==null ? null : json.getString("end"));
             }
             if(item.getMode() !=null && item.getMode() == 3){
                 JSONObject json = JSONObject.parseObject(item.getRule());
                 outPutDTO.setIsUp(true);
                 outPutDTO.setUpInterval(json.get("interval")==null ? null :json.getIntValue("interval"));
                 outPutDTO.setUpUnit(json.get("unit")==null ? null : json.getString("unit"));
                 outPutDTO.setUpCount(json.get("count")==null ? null : json.getIntValue("count"));
             }
             if(item.getMode() !=null && item.getMode() == 4){
                 JSONObject json = JSONObject.parseObject(item.getRule());
                 outPutDTO.setIsFreeze(true);
                 // Treats the empty string that changeJson writes for a missing freeze count the
                 // same as an absent key.
                 outPutDTO.setFreezeCount(json.get("freeze")==null || "".equals(json.get("freeze")) ? null : json.getIntValue("freeze"));
             }
             if(item.getMode() !=null && item.getMode() == 5){
                 JSONObject json = JSONObject.parseObject(item.getRule());
                 outPutDTO.setIsValid(true);
                 outPutDTO.setValidCount(json.get("valid")==null ? null :json.getIntValue("valid"));
                 outPutDTO.setValidUnit(json.get("unit")==null ? null : json.getString("unit"));
                 outPutDTO.setValidType(json.get("type")==null ? null : json.getIntValue("type"));
             }
             if(item.getMode() !=null && item.getMode() == 6){
                 JSONObject json = JSONObject.parseObject(item.getRule());
                 // type is the gain type stored by changeJson, 1 for a single count or 2 for
                 // stepped levels.
                 Integer type = json.get("type")==null ? null : json.getIntValue("type");

                 // Type 1 restores the flat count as an integer.
                 if(type == 1){
                     outPutDTO.setGainType(1);
                     outPutDTO.setGainCount(json.get("count")==null ? null : json.getIntValue("count"));
                 }
                 // Every type 2 row is read back as step type 2 with count as a string, so a step
                 // type 1 row returns its joined text, for example 10;15;20, as the step value.
                 if(type == 2){
                     outPutDTO.setGainType(2);
                     outPutDTO.setStepType(2);
                     outPutDTO.setStepValue(json.get("count")==null ? null : json.getString("count"));
                 }
             }
             // Mode 7 rebuilds the dimension list. An empty stored array leaves the output
             // dimension field unset rather than setting an empty list.
             if(item.getMode() !=null && item.getMode() == 7){
                 List<DimensionInfoInputDTO> dimension = new ArrayList<>();
                 // Parsed as an array because changeJson writes this mode as a JSON array of
                 // dimension entries.
                 JSONArray t = JSONArray.parseArray(item.getRule());
                 if(t.size()>0){
                     //for 循环
                     for(int i=0;i<t.size();i++ ){
                         DimensionInfoInputDTO d = new DimensionInfoInputDTO();
                         JSONObject json = t.getJSONObject(i);
                         d.setType(json.get("dimension")==null ? null : json.getIntValue("dimension"));
                         d.setSortValue(json.get("level")==null ? null : json.getIntValue("level"));
                         // The type 0 count goes onto the output's allPoints field, mirroring how
                         // changeJson took it from allPoints, and the dimension entry itself keeps
                         // only type and level.
                         if (d.getType() == 0){
                             //本品
                             outPutDTO.setAllPoints(json.get("count")==null ? null : json.getIntValue("count"));
                         }
                         // Type 0 entries have no data key and skip this block; type 1 to 3
                         // entries with an empty data array get no detail list set.
                         if(json.get("data")!=null){
                             JSONArray data = json.getJSONArray("data");
                             if(data.size()>0){
                                 List<DimensionDetailInputDTO> dd = new ArrayList<>();
                                 for(int j = 0;j<data.size();j++){
                                     DimensionDetailInputDTO dest = new DimensionDetailInputDTO();
                                     JSONObject o = data.getJSONObject(j);
                                     // The stored dimension type decides which id key is read;
                                     // count and unit are read the same way for all three, and
                                     // unit returns points or percent as written.
                                     if(d.getType() == 1){
                                         //商品
                                         dest.setProductId(o.get("productId")==null ? null : o.getLong("productId"));
                                         dest.setCount(o.get("count")==null ? null : o.getIntValue("count"));
                                         dest.setUnit(o.get("unit")==null ? null : o.getString("unit"));
                                     }
                                     if (d.getType() == 2){
                                         //分类
                                         dest.setTypeId(o.get("typeId")==null ? null : o.getLong("typeId"));
                                         dest.setCount(o.get("count")==null ? null : o.getIntValue("count"));
                                         dest.setUnit(o.get("unit")==null ? null : o.getString("unit"));
                                     }
                                     if  (d.getType() == 3) {
                                         //品牌
                                         dest.setBrandId(o.get("brandId")==null ? null : o.getLong("brandId"));
                                         dest.setCount(o.get("count")==null ? null : o.getIntValue("count"));
                                         dest.setUnit(o.get("unit")==null ? null : o.getString("unit"));
                                     }
                                     // A detail whose dimension type is not 1, 2 or 3 is still
                                     // added, with all fields left empty.
                                     dd.add(dest);
                                 }
                                 d.setData(dd);
                             }
                         }
                         dimension.add(d);
                     }
                     // Restores a stable order using DimensionInfoInputDTO's own natural ordering,
                     // so the result does not depend on the order stored in the JSON.
                     Collections.sort(dimension);
                     outPutDTO.setDimension(dimension);
                 }
             }
             if(item.getMode() !=null && item.getMode() == 8){
                 JSONObject json = JSONObject.parseObject(item.getRule());
                 outPutDTO.setIsFrequency(true);
                 outPutDTO.setFrequencyCount(json.get("frequencyCount")==null ? null :json.getIntValue("frequencyCount"));
             }
             // Mode 9 sets its three values but no on/off flag, unlike modes 1 to 5 and 8.
             if(item.getMode() != null && item.getMode() == 9){
                 JSONObject json = JSONObject.parseObject(item.getRule());
                 outPutDTO.setPointsValue(json.get("pointsValue")==null ? null :json.getIntValue("pointsValue"));
                 outPutDTO.setOrderUpCount(json.get("orderUpCount")==null ? null :json.getIntValue("orderUpCount"));
                 outPutDTO.setOrderUpUnit(json.get("orderUpUnit")==null ? null : json.getString("orderUpUnit"));
             }
            }
        }
        // Fields of modes that had no row keep whatever value the caller's object already held.
        return outPutDTO;
    }

}
