/*
 * Converts a points-rule form into stored rule rows and back again. changeJson checks each enabled
 * section of a PointRuleNewInputDTO and appends one RuleInfoPO per section, tagged with a numeric
 * mode and carrying that section's settings as a fastjson string. changeObject walks such rows,
 * dispatches on the mode, parses the JSON and copies the values onto a caller-supplied
 * PointRuleNewOutPutDTO. Both methods must agree on the mode numbers and on every JSON key, so a
 * key renamed in one has to be renamed in the other. The trip is not symmetric for stepped gains:
 * a stepType 1 row is read back as stepType 2, with the joined per-level string as its step value.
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
 * Holds only static conversion methods and no fields, so calls share nothing except the company id
 * each call reads from SystemContext.
 */
public class PointsRuleNewUtils {

    /**
     * Builds the rows in a fixed order: modes 1, 2, 3, 4, 5 and 8 from the boolean flags, then 9
     * and 7 for rule type 4 or 19, then 6 from the gain settings. A disabled section adds nothing,
     * so the list may be empty. Each is-flag is unboxed directly in an if, so the flags must be
     * non-null.
     */
    public static List<RuleInfoPO> changeJson(PointRuleNewInputDTO pointRuleNewBaseVO){
        List<RuleInfoPO> listPo = new ArrayList<>();
        // Read once and stamped on every row built below, so all rows of one call belong to the
        // same company.
        Long companyId = SystemContext.getCompanyId();
        // A new formatter per call keeps the non-thread-safe SimpleDateFormat from being shared
        // between concurrent calls.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Mode 1 stores interval, unit and count exactly as given, without any check on their
        // values.
        if(pointRuleNewBaseVO.getIsCircle()){
            RuleInfoPO ruleInfo = new RuleInfoPO();
            ruleInfo.setMode(1);
            ruleInfo.setCompanyId(companyId);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("interval",pointRuleNewBaseVO.getCircleInterval());
            jsonObject.put("unit",pointRuleNewBaseVO.getCircleUnit());
            jsonObject.put("count",pointRuleNewBaseVO.getCircleCount());
            ruleInfo.setRule(jsonObject.toString());
            listPo.add(ruleInfo);
        }
        if(pointRuleNewBaseVO.getIsFix()){
            RuleInfoPO ruleInfo = new RuleInfoPO();
            ruleInfo.setMode(2);
            ruleInfo.setCompanyId(companyId);
            JSONObject jsonObject = new JSONObject();
            // Only the calendar day is kept; any time of day on the begin or end value is lost
            // when the row is stored.
            jsonObject.put("begin",sdf.format(pointRuleNewBaseVO.getBegin()));
            jsonObject.put("end",sdf.format(pointRuleNewBaseVO.getEnd()));
            ruleInfo.setRule(jsonObject.toString());
            listPo.add(ruleInfo);
        }
        // Mode 3 uses the same three keys as mode 1, so only the mode number tells the two rows
        // apart when they are read back.
        if(pointRuleNewBaseVO.getIsUp()){
            RuleInfoPO ruleInfo = new RuleInfoPO();
            ruleInfo.setMode(3);
            ruleInfo.setCompanyId(companyId);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("interval",pointRuleNewBaseVO.getUpInterval());
            jsonObject.put("unit",pointRuleNewBaseVO.getUpUnit());
            jsonObject.put("count",pointRuleNewBaseVO.getUpCount());
            ruleInfo.setRule(jsonObject.toString());
            listPo.add(ruleInfo);
        }
        if(pointRuleNewBaseVO.getIsFreeze()){
            RuleInfoPO ruleInfo = new RuleInfoPO();
            ruleInfo.setMode(4);
            ruleInfo.setCompanyId(companyId);
            JSONObject jsonObject = new JSONObject();
            // A missing freeze count is written as an empty string instead of null; changeObject
            // turns both null and the empty string back into null.
            jsonObject.put("freeze",null == pointRuleNewBaseVO.getFreezeCount() ? "" : pointRuleNewBaseVO.getFreezeCount());
            ruleInfo.setRule(jsonObject.toString());
            listPo.add(ruleInfo);
        }
        // Mode 5 keeps count, unit and type under the keys valid, unit and type, which the reader
        // maps back to the three valid fields.
        if(pointRuleNewBaseVO.getIsValid()){
            RuleInfoPO ruleInfo = new RuleInfoPO();
            ruleInfo.setMode(5);
            ruleInfo.setCompanyId(companyId);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("valid",pointRuleNewBaseVO.getValidCount());
            jsonObject.put("unit",pointRuleNewBaseVO.getValidUnit());
            jsonObject.put("type",pointRuleNewBaseVO.getValidType());
            ruleInfo.setRule(jsonObject.toString());
            listPo.add(ruleInfo);
        }

        // Mode 8 holds a single value under frequencyCount.
        if(pointRuleNewBaseVO.getIsFrequency()){
            RuleInfoPO ruleInfo = new RuleInfoPO();
            ruleInfo.setMode(8);
            ruleInfo.setCompanyId(companyId);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("frequencyCount",pointRuleNewBaseVO.getFrequencyCount());
            ruleInfo.setRule(jsonObject.toString());
            listPo.add(ruleInfo);
        }

        // Rule type 4 writes all amounts with unit points. The mode 9 row is added only when
        // pointsValue or orderUpCount is set; an order-up unit on its own does not create one.
        if (pointRuleNewBaseVO.getRuleType()!=null&&pointRuleNewBaseVO.getRuleType()==4) {
            if (pointRuleNewBaseVO.getPointsValue()!=null || pointRuleNewBaseVO.getOrderUpCount()!=null){
                RuleInfoPO ruleInfo = new RuleInfoPO();
                ruleInfo.setMode(9);
                ruleInfo.setCompanyId(companyId);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pointsValue",pointRuleNewBaseVO.getPointsValue());
                jsonObject.put("orderUpCount",pointRuleNewBaseVO.getOrderUpCount());
                jsonObject.put("orderUpUnit",pointRuleNewBaseVO.getOrderUpUnit());
                ruleInfo.setRule(jsonObject.toString());
                listPo.add(ruleInfo);
            }
            // The mode 7 row is always built here but is only added when the dimension list is
            // non-empty; otherwise it is discarded.
            RuleInfoPO ruleInfo1 = new RuleInfoPO();
            ruleInfo1.setMode(7);
            ruleInfo1.setCompanyId(companyId);
            if(pointRuleNewBaseVO.getDimension()!=null && pointRuleNewBaseVO.getDimension().size()>0){
                JSONArray jsonArray = new JSONArray();
                // Each dimension becomes one entry chosen by its type: 0 takes its count from the
                // form's allPoints and has no data array, 1 lists productId per detail, 2 typeId,
                // and 3 brandId. A dimension whose type is null or outside 0 to 3 is skipped
                // silently.
                for(DimensionInfoInputDTO dimension : pointRuleNewBaseVO.getDimension()){
                    if(dimension.getType()!=null && dimension.getType()==0){
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("dimension",dimension.getType());
                        jsonObject1.put("level",dimension.getSortValue());
                        // For type 0 the amount is the form-level allPoints, not anything inside
                        // the dimension, so a type-0 dimension's own data list is ignored.
                        jsonObject1.put("count",pointRuleNewBaseVO.getAllPoints());
                        jsonObject1.put("unit","points");
                        jsonArray.add(jsonObject1);
                    }
                    if(dimension.getType()!=null && dimension.getType()==1){
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("dimension",dimension.getType());
                        jsonObject1.put("level",dimension.getSortValue());
                        JSONArray jsonArrayProduct = new JSONArray();
                        List<DimensionDetailInputDTO> dimensionData =dimension.getData();
                        // A null or empty detail list still produces the entry, with an empty data
                        // array.
                        if(dimensionData!=null && dimensionData.size()>0){
                            for (DimensionDetailInputDTO dimensionDetailInputVO : dimensionData){
                                JSONObject json1 = new JSONObject();
                                json1.put("productId",dimensionDetailInputVO.getProductId());
                                json1.put("count",dimensionDetailInputVO.getCount());
                                json1.put("unit","points");
                                jsonArrayProduct.add(json1);
                            }
                        }
                        jsonObject1.put("data",jsonArrayProduct);
                        jsonArray.add(jsonObject1);
                    }
                    if(dimension.getType()!=null && dimension.getType()==2){
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("dimension",dimension.getType());
                        jsonObject1.put("level",dimension.getSortValue());
                        JSONArray jsonArrayProduct = new JSONArray();
                        List<DimensionDetailInputDTO> dimensionData =dimension.getData();
                        if(dimensionData!=null && dimensionData.size()>0){
                            for (DimensionDetailInputDTO dimensionDetailInputVO : dimensionData){
                                JSONObject json1 = new JSONObject();
                                json1.put("typeId",dimensionDetailInputVO.getTypeId());
                                json1.put("count",dimensionDetailInputVO.getCount());
                                json1.put("unit","points");
                                jsonArrayProduct.add(json1);
                            }
                        }
                        jsonObject1.put("data",jsonArrayProduct);
                        jsonArray.add(jsonObject1);
                    }
                    if(dimension.getType()!=null && dimension.getType()==3){
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("dimension",dimension.getType());
                        jsonObject1.put("level",dimension.getSortValue());
                        JSONArray jsonArrayProduct = new JSONArray();
                        List<DimensionDetailInputDTO> dimensionData =dimension.getData();
                        if(dimensionData!=null && dimensionData.size()>0){
                            for (DimensionDetailInputDTO dimensionDetailInputVO : dimensionData){
                                JSONObject json1 = new JSONObject();
                                json1.put("brandId",dimensionDetailInputVO.getBrandId());
                                json1.put("count",dimensionDetailInputVO.getCount());
                                json1.put("unit","points");
                                jsonArrayProduct.add(json1);
                            }
                        }
                        jsonObject1.put("data",jsonArrayProduct);
                        jsonArray.add(jsonObject1);
                    }
                }
                // If every dimension was skipped, the row is still added and its rule is an empty
                // JSON array.
                ruleInfo1.setRule(jsonArray.toString());
                listPo.add(ruleInfo1);
            }

        }
        // Mirrors the rule type 4 block line for line, except that every unit is percent. A rule
        // type matches at most one of the two blocks, so only one mode 7 row and at most one mode
        // 9 row are produced.
        if (pointRuleNewBaseVO.getRuleType()!=null&&pointRuleNewBaseVO.getRuleType()==19) {
            if (pointRuleNewBaseVO.getPointsValue()!=null || pointRuleNewBaseVO.getOrderUpCount()!=null){
                RuleInfoPO ruleInfo = new RuleInfoPO();
                ruleInfo.setMode(9);
                ruleInfo.setCompanyId(companyId);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pointsValue",pointRuleNewBaseVO.getPointsValue());
                jsonObject.put("orderUpCount",pointRuleNewBaseVO.getOrderUpCount());
                jsonObject.put("orderUpUnit",pointRuleNewBaseVO.getOrderUpUnit());
                ruleInfo.setRule(jsonObject.toString());
                listPo.add(ruleInfo);
            }
            RuleInfoPO ruleInfo1 = new RuleInfoPO();
            ruleInfo1.setMode(7);
            ruleInfo1.setCompanyId(companyId);
            if(pointRuleNewBaseVO.getDimension()!=null && pointRuleNewBaseVO.getDimension().size()>0){
                JSONArray jsonArray = new JSONArray();
                for(DimensionInfoInputDTO dimension : pointRuleNewBaseVO.getDimension()){
                    if(dimension.getType()!=null && dimension.getType()==0){
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("dimension",dimension.getType());
                        jsonObject1.put("level",dimension.getSortValue());
                        jsonObject1.put("count",pointRuleNewBaseVO.getAllPoints());
                        jsonObject1.put("unit","percent");
                        jsonArray.add(jsonObject1);
                    }
                    if(dimension.getType()!=null && dimension.getType()==1){
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("dimension",dimension.getType());
                        jsonObject1.put("level",dimension.getSortValue());
                        JSONArray jsonArrayProduct = new JSONArray();
                        List<DimensionDetailInputDTO> dimensionData =dimension.getData();
                        if(dimensionData!=null && dimensionData.size()>0){
                            for (DimensionDetailInputDTO dimensionDetailInputVO : dimensionData){
                                JSONObject json1 = new JSONObject();
                                json1.put("productId",dimensionDetailInputVO.getProductId());
                                json1.put("count",dimensionDetailInputVO.getCount());
                                json1.put("unit","percent");
                                jsonArrayProduct.add(json1);
                            }
                        }
                        jsonObject1.put("data",jsonArrayProduct);
                        jsonArray.add(jsonObject1);
                    }
                    if(dimension.getType()!=null && dimension.getType()==2){
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("dimension",dimension.getType());
                        jsonObject1.put("level",dimension.getSortValue());
                        JSONArray jsonArrayProduct = new JSONArray();
                        List<DimensionDetailInputDTO> dimensionData =dimension.getData();
                        if(dimensionData!=null && dimensionData.size()>0){
                            for (DimensionDetailInputDTO dimensionDetailInputVO : dimensionData){
                                JSONObject json1 = new JSONObject();
                                json1.put("typeId",dimensionDetailInputVO.getTypeId());
                                json1.put("count",dimensionDetailInputVO.getCount());
                                json1.put("unit","percent");
                                jsonArrayProduct.add(json1);
                            }
                        }
                        jsonObject1.put("data",jsonArrayProduct);
                        jsonArray.add(jsonObject1);
                    }
                    if(dimension.getType()!=null && dimension.getType()==3){
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("dimension",dimension.getType());
                        jsonObject1.put("level",dimension.getSortValue());
                        JSONArray jsonArrayProduct = new JSONArray();
                        List<DimensionDetailInputDTO> dimensionData =dimension.getData();
                        if(dimensionData!=null && dimensionData.size()>0){
                            for (DimensionDetailInputDTO dimensionDetailInputVO : dimensionData){
                                JSONObject json1 = new JSONObject();
                                json1.put("brandId",dimensionDetailInputVO.getBrandId());
                                json1.put("count",dimensionDetailInputVO.getCount());
                                json1.put("unit","percent");
                                jsonArrayProduct.add(json1);
                            }
                        }
                        jsonObject1.put("data",jsonArrayProduct);
                        jsonArray.add(jsonObject1);
                    }
                }
                ruleInfo1.setRule(jsonArray.toString());
                listPo.add(ruleInfo1);
            }

        }
        // A fixed gain stores one count with unit points and type 1.
        if(pointRuleNewBaseVO.getGainType()!=null && pointRuleNewBaseVO.getGainType()==1){
            RuleInfoPO ruleInfo = new RuleInfoPO();
            ruleInfo.setMode(6);
            ruleInfo.setCompanyId(companyId);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("count",pointRuleNewBaseVO.getGainCount());
            jsonObject.put("unit","points");
            jsonObject.put("type",pointRuleNewBaseVO.getGainType());
            ruleInfo.setRule(jsonObject.toString());
            listPo.add(ruleInfo);
        }
        if(pointRuleNewBaseVO.getGainType()!=null && pointRuleNewBaseVO.getGainType()==2){
            // A stepped gain lists one amount per level as an arithmetic series. For example, an
            // initial count of 10, 3 levels and a step of 5 give "10;15;20". With 1 level or fewer
            // the loop does not run and only the initial count is stored.
            if(pointRuleNewBaseVO.getStepType()!=null && pointRuleNewBaseVO.getStepType()==1){
                RuleInfoPO ruleInfo = new RuleInfoPO();
                ruleInfo.setMode(6);
                ruleInfo.setCompanyId(companyId);
                // semicolon-separated points per level, each level adding the step to the previous one
                String count = "";
                int init = pointRuleNewBaseVO.getStepInitCount();
                int levelCount = pointRuleNewBaseVO.getStepLevel();
                int step = pointRuleNewBaseVO.getStepCount();
                // The first level is always appended before the loop, so the string ends in a
                // separator that is stripped below.
                count = count + init +";";
                for(int i=1;i<levelCount;i++){
                    init = init + step;
                    count = count + init +";";
                }
                if(!"".equals(count)){
                    // Removes the trailing semicolon, turning "10;15;20;" into "10;15;20".
                    count = count.substring(0, count.length()-1);
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("count",count);
                jsonObject.put("unit","points");
                jsonObject.put("type",pointRuleNewBaseVO.getGainType());
                ruleInfo.setRule(jsonObject.toString());
                listPo.add(ruleInfo);
            }
            // A stepTypeValue row copies stepValue into count unchanged. Both step kinds are
            // stored with type 2, so a reader cannot tell which kind produced a row.
            if(pointRuleNewBaseVO.getStepType()!=null && pointRuleNewBaseVO.getStepType()==2){
                RuleInfoPO ruleInfo = new RuleInfoPO();
                ruleInfo.setMode(6);
                ruleInfo.setCompanyId(companyId);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("count",pointRuleNewBaseVO.getStepValue());
                jsonObject.put("unit","points");
                jsonObject.put("type",pointRuleNewBaseVO.getGainType());
                ruleInfo.setRule(jsonObject.toString());
                listPo.add(ruleInfo);
            }
        }
        return listPo;
    }

    /**
     * Fills out in place and returns that same instance. A null or empty list returns it
     * unchanged. Rows are handled in list order, so a later row with the same mode overwrites an
     * earlier one. Flags are only ever set to true, so any section with no row keeps whatever out
     * already held. Rows with a null or unrecognised mode are ignored.
     */
    public static PointRuleNewOutPutDTO changeObject(PointRuleNewOutPutDTO out,List<RuleInfoPO> ruleInfoList){
        if(ruleInfoList !=null && ruleInfoList.size()>0){
            for(RuleInfoPO ruleInfo:ruleInfoList){
                if(ruleInfo.getMode()!=null && ruleInfo.getMode()==1){
                    // Each read is guarded by a null check because getIntValue returns a primitive
                    // and would turn a missing key into 0 instead of null.
                    JSONObject jsonObject = JSONObject.parseObject(ruleInfo.getRule());
                    out.setIsCircle(true);
                    out.setCircleInterval(jsonObject.get("interval")==null ? null : jsonObject.getIntValue("interval"));
                    out.setCircleUnit(jsonObject.get("unit")==null ? null : jsonObject.getString("unit"));
                    out.setCircleCount(jsonObject.get("count")==null ? null : jsonObject.getIntValue("count"));
                }
                if(ruleInfo.getMode()!=null && ruleInfo.getMode()==2){
                    JSONObject jsonObject = JSONObject.parseObject(ruleInfo.getRule());
                    out.setIsFix(true);
                    // Begin and end come back as the yyyy-MM-dd strings written by changeJson, not
                    // as dates.
                    out.setBegin(jsonObject.get("begin")==null ? null:(jsonObject.getString("begin")));
                    out.setEnd(jsonObject.get("end")==null ? null:(jsonObject.getString("end")));
                }
                if(ruleInfo.getMode()!=null && ruleInfo.getMode()==3){
                    JSONObject jsonObject = JSONObject.parseObject(ruleInfo.getRule());
                    out.setIsUp(true);
                    out.setUpInterval(jsonObject.get("interval")==null ? null : jsonObject.getIntValue("interval"));
                    out.setUpUnit(jsonObject.get("unit")==null ? null : jsonObject.getString("unit"));
                    out.setUpCount(jsonObject.get("count")==null ? null : jsonObject.getIntValue("count"));
                }
                if(ruleInfo.getMode()!=null && ruleInfo.getMode()==4){
                    JSONObject jsonObject = JSONObject.parseObject(ruleInfo.getRule());
                    out.setIsFreeze(true);
                    // Either null or the empty string written by changeJson for a missing freeze
                    // count gives null; any other value is read as an integer.
                    out.setFreezeCount(jsonObject.get("freeze")==null || "".equals(jsonObject.get("freeze")) ? null : jsonObject.getIntValue("freeze"));
                }
                if(ruleInfo.getMode()!=null && ruleInfo.getMode()==5){
                    JSONObject jsonObject = JSONObject.parseObject(ruleInfo.getRule());
                    out.setIsValid(true);
                    out.setValidCount(jsonObject.get("valid")==null ? null : jsonObject.getIntValue("valid"));
                    out.setValidUnit(jsonObject.get("unit")==null ? null : jsonObject.getString("unit"));
                    out.setValidType(jsonObject.get("type")==null ? null : jsonObject.getIntValue("type"));
                }
                if(ruleInfo.getMode()!=null && ruleInfo.getMode()==6){
                    JSONObject jsonObject = JSONObject.parseObject(ruleInfo.getRule());
                    // Type is compared by unboxing, so a mode 6 row without a type key fails here;
                    // every row written by changeJson carries one.
                    Integer type = jsonObject.get("type")==null ? null : jsonObject.getIntValue("type");
                    if(type==1){
                        out.setGainType(1);
                        out.setGainCount(jsonObject.get("count")==null?null : jsonObject.getIntValue("count"));
                    }
                    // Type 2 is always reported as stepType 2, with count read as a string. A
                    // stepType 1 row therefore comes back as, for example, step value "10;15;20",
                    // and stepInitCount, stepLevel and stepCount are not restored.
                    if(type==2){
                        out.setGainType(2);
                        out.setStepType(2);
                        out.setStepValue(jsonObject.get("count")==null ? null : jsonObject.getString("count"));
                    }
                }
                // Rebuilds the dimension list from the JSON array. An empty array leaves out's
                // existing dimensions untouched instead of clearing them.
                if(ruleInfo.getMode()!=null && ruleInfo.getMode()==7){
                    List<DimensionInfoInputDTO> dimensionInfoVOList =new ArrayList<>();
                    JSONArray jsonArray = JSONArray.parseArray(ruleInfo.getRule());
                    if(jsonArray.size()>0){
                        for(int i=0;i<jsonArray.size();i++){
                            DimensionInfoInputDTO dimensionInfoVO = new DimensionInfoInputDTO();
                            JSONObject jsonObjectDimension = jsonArray.getJSONObject(i);
                            dimensionInfoVO.setType(jsonObjectDimension.get("dimension")==null ? null : jsonObjectDimension.getIntValue("dimension"));
                            dimensionInfoVO.setSortValue(jsonObjectDimension.get("level")==null ? null : jsonObjectDimension.getIntValue("level"));
                            // Each entry must carry a dimension key, since getType is unboxed
                            // here. A type-0 entry writes allPoints on out itself, so if there are
                            // several, the last one wins.
                            if(dimensionInfoVO.getType()==0){
                                out.setAllPoints(jsonObjectDimension.get("count") == null ? null : jsonObjectDimension.getIntValue("count"));
                            }
                            // A missing or empty data array leaves the dimension's data unset
                            // rather than an empty list, so readers of the result should expect
                            // null for type 0 and for empty detail lists.
                            if(jsonObjectDimension.get("data")!=null){
                                JSONArray jsonArrayData = jsonObjectDimension.getJSONArray("data");
                                if(jsonArrayData.size()>0){
                                    List<DimensionDetailInputDTO> dimensionDetailInputVOList =new ArrayList<>();
                                    for(int j=0;j<jsonArrayData.size();j++){
                                        DimensionDetailInputDTO dimensionDetailInputVO = new DimensionDetailInputDTO();
                                        JSONObject jsonObjectData = jsonArrayData.getJSONObject(j);
                                        // Only the id field that matches the dimension type is
                                        // restored, and the stored unit (points or percent) is
                                        // copied back onto each detail.
                                        if(dimensionInfoVO.getType()==1){
                                            dimensionDetailInputVO.setProductId(jsonObjectData.get("productId")==null ? null : jsonObjectData.getLong("productId"));
                                            dimensionDetailInputVO.setCount(jsonObjectData.get("count")==null ? null : jsonObjectData.getIntValue("count"));
                                            dimensionDetailInputVO.setUnit(jsonObjectData.get("unit")==null ? null : jsonObjectData.getString("unit"));
                                        }
                                        if(dimensionInfoVO.getType()==2){
                                            dimensionDetailInputVO.setTypeId(jsonObjectData.get("typeId")==null ? null : jsonObjectData.getLong("typeId"));
                                            dimensionDetailInputVO.setCount(jsonObjectData.get("count")==null ? null : jsonObjectData.getIntValue("count"));
                                            dimensionDetailInputVO.setUnit(jsonObjectData.get("unit")==null ? null : jsonObjectData.getString("unit"));
                                        }
                                        if(dimensionInfoVO.getType()==3){
                                            dimensionDetailInputVO.setBrandId(jsonObjectData.get("brandId")==null ? null : jsonObjectData.getLong("brandId"));
                                            dimensionDetailInputVO.setCount(jsonObjectData.get("count")==null ? null : jsonObjectData.getIntValue("count"));
                                            dimensionDetailInputVO.setUnit(jsonObjectData.get("unit")==null ? null : jsonObjectData.getString("unit"));
                                        }
                                        // A detail whose dimension type is outside 1 to 3 is still
                                        // added to the list, with every field left empty.
                                        dimensionDetailInputVOList.add(dimensionDetailInputVO);
                                    }
                                    dimensionInfoVO.setData(dimensionDetailInputVOList);
                                }
                            }
                            dimensionInfoVOList.add(dimensionInfoVO);
                        }
                        // Orders the entries by the natural ordering DimensionInfoInputDTO
                        // defines, so the result may differ from the stored order.
                        Collections.sort(dimensionInfoVOList);
                        out.setDimension(dimensionInfoVOList);
                    }

                }

                if(ruleInfo.getMode()!=null && ruleInfo.getMode()==8){
                    JSONObject jsonObject = JSONObject.parseObject(ruleInfo.getRule());
                    out.setIsFrequency(true);
                    out.setFrequencyCount(jsonObject.get("frequencyCount")==null ? null : jsonObject.getIntValue("frequencyCount"));
                }

                // Mode 9 restores only the three order values and sets no flag, so whether it
                // applied has to be judged from whether those values are null.
                if(ruleInfo.getMode()!=null && ruleInfo.getMode()==9){
                    JSONObject jsonObject = JSONObject.parseObject(ruleInfo.getRule());
                    out.setPointsValue(jsonObject.get("pointsValue")==null ? null : jsonObject.getIntValue("pointsValue"));
                    out.setOrderUpCount(jsonObject.get("orderUpCount")==null ? null : jsonObject.getIntValue("orderUpCount"));
                    out.setOrderUpUnit(jsonObject.get("orderUpUnit")==null ? null : jsonObject.getString("orderUpUnit"));
                }

            }
        }
        return out;
    }
}
