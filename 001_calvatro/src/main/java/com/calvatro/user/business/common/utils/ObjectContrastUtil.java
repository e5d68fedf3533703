/*
 * Reflection helpers that turn objects into maps from field name to trimmed string value, plus two
 * fastjson serialization shortcuts. The two-object methods match fields by name across the
 * declared fields of both runtime classes. They record obj2's value wherever it is set and differs
 * from obj1's, so the result is a change set from obj1 to obj2. contrastUtil treats "" as absent
 * via StringUtils.isEmpty, while emptyValueContrastUtil treats only null as absent. A field that
 * cannot be read is logged and skipped, so a partial map can come back.
 */
package com.calvatro.user.business.common.utils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class ObjectContrastUtil {

    private static final Logger log = LoggerFactory.getLogger(ObjectContrastUtil.class);

    /**
     * description 对比两个对象相似字段不同的值进行替换
     *              1.不同字段值为空，则不替换
     *              2.不同字段值非空，则替换
     */
    public static Map<String,Object>  contrastUtil(Object obj1,Object obj2){
        // The map holds field name to obj2's trimmed value, only for fields to replace; it stays
        // empty if either argument is null or "".
        Map<String,Object> map = new HashMap<>();
        //任一对象为空，直接返回
        if(StringUtils.isEmpty(obj1)||StringUtils.isEmpty(obj2)){
            return map;
        }
        // 获反射数组 obj1 obj2
        Field[] obj1Fields = obj1.getClass().getDeclaredFields();
        // getDeclaredFields lists only fields declared on the class itself, so inherited fields
        // never take part in the comparison.
        Field[] obj2Fields = obj2.getClass().getDeclaredFields();
        // Every obj1 field is checked against every obj2 field by name; field names are unique
        // within a class, so each obj1 field matches at most one obj2 field.
        Arrays.stream(obj1Fields).forEach(x->{
            x.setAccessible(true);
            Arrays.stream(obj2Fields).forEach(y->{
                try {
                    //字段名一致
                    if(x.getName().equals(y.getName())){
                        y.setAccessible(true);
                        //obj2 值为空，不做处理
                        if(StringUtils.isEmpty(y.get(obj2))){
                            // Returning from the lambda only skips this pair, like continue; an
                            // obj2 value of null or "" never replaces obj1's.
                            return;
                        }
                        // Values are compared as trimmed String.valueOf text, so Integer 5 and
                        // Long 5 count as equal, and " a" equals "a".
                        String obj1Value = String.valueOf(x.get(obj1)).trim();
                        String obj2Value = String.valueOf(y.get(obj2)).trim();

                        //obj1 非空 obj2 非空  obj1obj2字段值不一致
                        if(!StringUtils.isEmpty(x.get(obj1))){
                            // Example: obj1.name "Tom" and obj2.name "Tim" put name→"Tim"; equal
                            // text adds nothing.
                            if(!obj1Value.equals(obj2Value)){
                                                       //key             //obj2   value
                                map.put(y.getName(),obj2Value);
                            }
                            return;
                        }
                        //obj1 为空 obj2 非空
                        map.put(y.getName(),obj2Value);
                        return;
                    }
                }catch (Exception e){
                    // The failing pair is logged and skipped; the other fields are still compared.
                    log.info("对象对比出错！！！！！！！");
                    e.printStackTrace();
                }
            });
        });
        return map;
    }



    /**
     * description obj1 obj2 对比两个对象相似字段不同的值进行替换
     *              1.不同字段值为空，则不替换
     *              2.不同字段值非空，则替换
     */
    public static Map<String,Object>  emptyValueContrastUtil(Object obj1,Object obj2){
        // Same walk as contrastUtil, but only null counts as missing, so obj2 can clear a value:
        // obj1 "a" against obj2 "" puts ""; contrastUtil would skip it.
        Map<String,Object> map = new HashMap<>();
        //任一对象为空，直接返回
        if(StringUtils.isEmpty(obj1)||StringUtils.isEmpty(obj2)){
            return map;
        }
        // 获反射数组 obj1 obj2
        Field[] obj1Fields = obj1.getClass().getDeclaredFields();
        Field[] obj2Fields = obj2.getClass().getDeclaredFields();
        Arrays.stream(obj1Fields).forEach(x->{
            x.setAccessible(true);
            Arrays.stream(obj2Fields).forEach(y->{
                try {
                    //字段名一致
                    if(x.getName().equals(y.getName())){
                        // An obj1 "" here is a real value, so obj1 "" against obj2 "x" goes
                        // through the inequality check and records "x".
                        y.setAccessible(true);
                        //obj2 值为空，不做处理
                        if(y.get(obj2)==null){
                            return;
                        }
                        String obj1Value = String.valueOf(x.get(obj1)).trim();
                        String obj2Value = String.valueOf(y.get(obj2)).trim();

                        //obj1 非空 obj2 非空  obj1obj2字段值不一致
                        if(x.get(obj1)!=null){
                            if(!obj1Value.equals(obj2Value)){
                                //key             //obj2   value
                                map.put(y.getName(),obj2Value);
                            }
                            return;
                        }
                        //obj1 为空 obj2 非空
                        map.put(y.getName(),obj2Value);
                        return;
                    }
                }catch (Exception e){
                    log.info("对象对比出错！！！！！！！");
                    e.printStackTrace();
                }
            });
        });
        return map;
    }

    /**
     * description 将对象的非空字段转为 字段名 -> 字符串值 的map
     */
    public static Map<String,Object> contrastUtil(Object obj){
        // Single-object form: one entry per declared field that is neither null nor "", for
        // example id 7 and name " Ann " give id→"7" and name→"Ann".
        Map<String,Object> map = new HashMap<>();
        if(StringUtils.isEmpty(obj)){
            return map;
        }
        Field[] objFields = obj.getClass().getDeclaredFields();
        Arrays.stream(objFields).forEach(y->{
            try {
                y.setAccessible(true);
                // Whitespace-only strings pass this check and are stored as "" after trimming.
                if(StringUtils.isEmpty(y.get(obj))){
                    return ;
                }
                String objValue = String.valueOf(y.get(obj)).trim();
                map.put(y.getName(),objValue);
            } catch (Exception e) {
                log.info("对象对比出错！！！！！！！");
                e.printStackTrace();
            }
        });
        return map;
    }

    /**
     * descrition 序列化为JSON，保留值为null的字段
     */
    public static String contrastNoNullJson(Object o){
       // WriteMapNullValue writes null fields as "key":null instead of leaving them out.
       return  JSONObject.toJSONString(o, SerializerFeature.WriteMapNullValue);
    }

    /**
     * description 转换为JSONObject
     */

    public static JSONObject contrastJsonObject(Object o){
        // Callers must pass a bean or a map: toJSON turns a collection into a JSONArray, and the
        // cast would then throw ClassCastException.
        JSONObject jsonObject = (JSONObject) JSONObject.toJSON(o);
        return jsonObject;
    }



}
