/*
 * Keeps a tree of merchant classification records through SupplierClassificationMapper. It reads
 * them as a nested tree or a flat list, and it adds, updates, soft-deletes, enables and disables
 * them in batches. It also finds the ancestors or descendants of one record from the stored id
 * path. Each single-item method wraps its argument in a one-element list and calls the batch
 * version, so checking and logging happen in one place. Writes go through the inherited
 * batchAddWithTx and batchUpdateFieldsByIdWithTx, and most of them end with addOpLog. Deletion is
 * refused while a record's isLeaves flag is YES or a supplier org record refers to it.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.architecture.caddy.trace.log.OPLog;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.common.utils.OpLogUtil;
import com.calvatro.user.business.dao.SupplierClassificationMapper;
import com.calvatro.user.business.manage.DistributionOrgInfoManage;
import com.calvatro.user.business.manage.SupplierClassificationManage;
import com.calvatro.user.model.dto.SupplierClassificationDTO;
import com.calvatro.user.model.enums.AuthOrgTypeEnum;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.enums.oplog.OpLogEnum;
import com.calvatro.user.model.po.DistributionOrgInfoPO;
import com.calvatro.user.model.po.SupplierClassificationPO;
import com.calvatro.user.model.vo.SupplierClassificationVO;
import com.calvatro.util.BeanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 商家分类管理表服务实现
 * </p>
 */
@Service
public class SupplierClassificationManageImpl extends OdyEntityService<SupplierClassificationPO, SupplierClassificationVO, PageQueryArgs, QueryArgs, SupplierClassificationMapper> implements SupplierClassificationManage {

    private static final Logger logger = LogUtils.getLogger(SupplierClassificationManageImpl.class);

    /**
     * The inherited batch methods reach the table through getMapper, so this one mapper serves
     * both the direct queries here and the inherited writes.
     */
    @Resource
    private SupplierClassificationMapper supplierClassificationMapper;

    /**
     * Used only by checkDeleteData to find supplier org records that point at a classification.
     */
    @Resource
    private DistributionOrgInfoManage distributionOrgInfoManage;

    /**
     * Hands the injected mapper to OdyEntityService, so batchAddWithTx and
     * batchUpdateFieldsByIdWithTx run against the same table that selectSupplierCalssList reads.
     */
    @Override
    protected SupplierClassificationMapper getMapper() {
        return supplierClassificationMapper;
    }

    /**
     * 获取目录树
     *
     * @param queryDTO
     * @return
     */
    @Override
    public List<SupplierClassificationDTO> getSupplierClassificationTree(SupplierClassificationDTO queryDTO) {

        //用于结果返回
        List<SupplierClassificationDTO> resultList = new ArrayList<>();
        //先查询到所有节点
        List<SupplierClassificationPO> resultPoList = supplierClassificationMapper.selectSupplierCalssList(queryDTO);
        // With no matching rows the caller gets a new empty list, never null.
        if (CollectionUtils.isEmpty(resultPoList)) {
            return resultList;
        }

        // The tree is built on these copies, so setting children and names here never changes the
        // PO objects.
        List<SupplierClassificationDTO> waitDealList = BeanUtils.copyList(resultPoList, SupplierClassificationDTO.class);

        //缓存可往上加节点的节点对象
        Map<Long, SupplierClassificationDTO> cacheMap = new HashMap<>();
        //处理根节点，往resultList添加跟节点
        for (SupplierClassificationDTO dto : waitDealList) {
            // name and open are filled on every node, not only on roots, so that every level of
            // the tree carries the same display fields.
            dto.setName(dto.getClassName());
            dto.setOpen(true);
            cacheMap.put(dto.getId(), dto);
            // Roots are picked in one of two ways: on the platform view the record whose id is 0,
            // otherwise every record whose parentId is 0. For example, rows {id 5, parent 0} and
            // {id 9, parent 5} give one root (5) when platform is false and none when it is true.
            if (queryDTO.getPlatform()) {

                if (dto.getId().longValue() == 0) {
                    resultList.add(dto);
                }
            } else {
                if (dto.getParentId().longValue() == 0) {
                    resultList.add(dto);
                }
            }
        }

        //循环，直到把所有的子节点放入父节点列表中
        for (Map.Entry<Long, SupplierClassificationDTO> entry : cacheMap.entrySet()) {
            //获取子节点
            SupplierClassificationDTO childClassification = entry.getValue();
            Long parentId = childClassification.getParentId();
            // A node whose parent is not in the query result is attached nowhere, so it is missing
            // from the tree unless it was chosen as a root above.
            if (parentId != null && cacheMap.containsKey(parentId)) {
                //获取父节点
                SupplierClassificationDTO parentClassification = cacheMap.get(parentId);
                // The list is read, extended and set back, so a parent that had no children list
                // gets a new one on its first child.
                List<SupplierClassificationDTO> childrenList = parentClassification.getChildren();
                if (CollectionUtils.isEmpty(childrenList)) {
                    childrenList = new ArrayList<>();
                }
                //将parentId层级的id列转为名称列
                childClassification.setParentName(parentClassification.getClassName());
                childrenList.add(childClassification);
                parentClassification.setChildren(childrenList);
            }

        }

        return resultList;
    }

    /**
     * 获取目录列表
     *
     * @param queryDTO
     * @return
     */
    @Override
    public List<SupplierClassificationDTO> getSupplierClassificationList(SupplierClassificationDTO queryDTO) {

        //用于结果返回
        List<SupplierClassificationDTO> resultList = new ArrayList<>();
        //先查询到所有节点
        List<SupplierClassificationPO> resultPoList = supplierClassificationMapper.selectSupplierCalssList(queryDTO);

        // Returns an empty list rather than null when nothing matches.
        if (CollectionUtils.isNotEmpty(resultPoList)) {
            resultList = BeanUtils.copyList(resultPoList, SupplierClassificationDTO.class);
        }

        return resultList;
    }

    /**
     * 添加商家分类
     *
     * @param dto
     */
    @Override
    public void addSupplierClassificationWithTx(SupplierClassificationDTO dto) {

        // Wrapped in a one-element list so that a single add goes through the same checks, parent
        // update and log as a batch.
        List<SupplierClassificationDTO> insertList = new ArrayList<>();
        insertList.add(dto);
        addSupplierClassificationListWithTx(insertList);
    }

    /**
     * 批量增加商家分类
     *
     * @param dtoList
     */
    @Override
    public void addSupplierClassificationListWithTx(List<SupplierClassificationDTO> dtoList) {

        // A null or empty batch writes nothing and logs nothing.
        if (CollectionUtils.isEmpty(dtoList)) {
            return;
        }
        //校验字段信息等
        List<SupplierClassificationPO> updateList = new ArrayList<>();
        for (SupplierClassificationDTO supplierClassificationDTO : dtoList) {
            //存入fullNamePath值
            supplierClassificationDTO.setFullNamePath(supplierClassificationDTO.getFullNamePath() + supplierClassificationDTO.getClassName() + "/");
            // Every DTO is checked before anything is written, so one invalid entry throws and
            // nothing in the batch is inserted.
            checkData(supplierClassificationDTO);
            // 父类索引不为根节点，则需要修改父节点的是否叶子节点字段
            if (supplierClassificationDTO.getParentId() != null && supplierClassificationDTO.getParentId() != 0) {
                SupplierClassificationPO update = new SupplierClassificationPO();
                update.setId(supplierClassificationDTO.getParentId());
                update.setIsLeaves(TinyTypeEnum.YES.getValue());
                updateList.add(update);
            }
        }
        // The copy comes after the path change above, so the inserted rows carry the extended
        // fullNamePath.
        List<SupplierClassificationPO> insertList = BeanUtils.copyList(dtoList, SupplierClassificationPO.class);
        // 批量插入数据
        Long[] ids = batchAddWithTx(insertList);

        // 更新数据
        if (CollectionUtils.isNotEmpty(updateList)) {
            // Only the isLeaves column of each parent id is written, and the parents' other fields
            // stay as they are.
            batchUpdateFieldsByIdWithTx(updateList, "isLeaves");
        }
        addOpLog("新增", insertList);

    }

    /**
     * 更新商家分类信息
     *
     * @param dto
     */
    @Override
    public void updateSupplierClassificationWithTx(SupplierClassificationDTO dto) {

        // Goes through the batch path so that the single update gets the same checks and logging.
        List<SupplierClassificationDTO> updateList = new ArrayList<>();
        updateList.add(dto);
        batchUpdateSupplierClassificationWithTx(updateList);

    }

    /**
     * 批量更新商家分类信息
     *
     * @param dtoList
     */
    @Override
    public void batchUpdateSupplierClassificationWithTx(List<SupplierClassificationDTO> dtoList) {
        // A null or empty batch returns without checking or writing.
        if (CollectionUtils.isEmpty(dtoList)) {
            return;
        }
        // 校验商家分类信息字段
        for (SupplierClassificationDTO dto : dtoList) {
            // The uniqueness checks skip rows with the DTO's own id, so keeping a record's current
            // code or name passes, while taking another record's code or name throws.
            checkData(dto);
        }
        List<SupplierClassificationPO> updateList = BeanUtils.copyList(dtoList, SupplierClassificationPO.class);
        //按ID修改部分字段
        batchUpdateFieldsByIdWithTx(updateList, "classNode", "className", "remark");
        addOpLog("更新", updateList);

    }

    /**
     * 删除商家分类
     *
     * @param dto
     */
    @Override
    public void deleteSupplierClassificationWithTx(SupplierClassificationDTO dto) {

        // Goes through the batch path so that the single delete gets the same checks and parent
        // handling.
        List<SupplierClassificationDTO> updateList = new ArrayList<>();
        updateList.add(dto);
        batchDeleteSupplierClassificationWithTx(updateList);

    }

    /**
     * 批量删除商家分类信息
     *
     * @param dtoList
     */
    @Override
    public void batchDeleteSupplierClassificationWithTx(List<SupplierClassificationDTO> dtoList) {
        // 校验是否叶子节点
        checkDeleteData(dtoList);
        // checkDeleteData has already thrown if any entry has isLeaves YES or is used by a
        // supplier org, so the writes below run only for a batch that passed as a whole.
        List<SupplierClassificationPO> deleteList = new ArrayList<>();
        List<SupplierClassificationPO> updateList = new ArrayList<>();

        // 将当前分类设置为删除状态
        for (SupplierClassificationDTO dto : dtoList) {
            // Soft delete: the row stays and only its isDeleted column is set to YES.
            SupplierClassificationPO delete = new SupplierClassificationPO();
            delete.setId(dto.getId());
            delete.setIsDeleted(TinyTypeEnum.YES.getValue());
            deleteList.add(delete);

            // 将需要更改是否叶子节点的父节点ID放入集合
            if (dto.getParentId() != null) {
                SupplierClassificationPO update = new SupplierClassificationPO();
                update.setParentId(dto.getParentId());
                updateList.add(update);
            }
        }
        //按ID修改部分字段
        batchUpdateFieldsByIdWithTx(deleteList, "isDeleted");

        if (CollectionUtils.isNotEmpty(updateList)) {
            // 判断父节点是否还有子节点， 若有则更新父节点是否叶子节点字段
            supplierClassificationMapper.batchUpdateLeaves(updateList);
        }

        addOpLog("删除", deleteList);

    }

    /**
     * 初始化根节点分类
     *
     * @param dto
     */
    @Override
    public void initMerchantRootClassificationWithTx(SupplierClassificationDTO dto) {

        // The lookup is scoped by merchant, parent and company, so the root is inserted only when
        // none exists for that combination, and repeated calls add nothing.
        SupplierClassificationDTO queryDTO = new SupplierClassificationDTO();
        queryDTO.setMerchantId(dto.getMerchantId());
        queryDTO.setParentId(dto.getParentId());
        queryDTO.setCompanyId(dto.getCompanyId());
        List<SupplierClassificationPO> resultList = supplierClassificationMapper.selectSupplierCalssList(queryDTO);
        if (CollectionUtils.isEmpty(resultList)) {
            //根节点目录编码默认与商家Id保持一致
            dto.setClassNode(String.valueOf(dto.getMerchantId()));
            dto.setClassName(dto.getMerchantName());
            dto.setStatus(TinyTypeEnum.YES.getValue());
            // For example, a parentId of 0 gives fullIdPath "/0/".
            dto.setFullIdPath("/" + String.valueOf(dto.getParentId()) + "/");
            // addSupplierClassificationListWithTx appends className and "/" to this value, so the
            // stored path becomes "/平台/<merchantName>/".
            dto.setFullNamePath("/平台/");
            dto.setIsLeaves(TinyTypeEnum.YES.getValue());

            List<SupplierClassificationDTO> insertList = new ArrayList<>();
            insertList.add(dto);
            // This passes through checkData, so the DTO must already carry merchantCode and a code
            // and name unique for the merchant, or the root insert throws.
            addSupplierClassificationListWithTx(insertList);
        }

    }

    /**
     * 获取分类的所有父级分类
     *
     * @param dto
     * @return
     */
    @Override
    public List<SupplierClassificationDTO> getAllParentClassificationList(SupplierClassificationDTO dto) {

        List<SupplierClassificationDTO> result = new ArrayList<>();
        //根据分类ID查询对应的分类
        SupplierClassificationPO resuPolt = supplierClassificationMapper.selectByPrimaryKey(dto.getId());
        // An unknown id gives an empty list, and no second query runs.
        if (resuPolt == null) {
            return result;
        }

        SupplierClassificationDTO queryDTO = new SupplierClassificationDTO();
        List<Long> parentIdList = new ArrayList<>();
        // With isLeaves 0 the ids in fullIdPath become the filter. For example,
        // "/0/12/35/".split("/") yields "", "0", "12" and "35", and skipping the blank gives
        // parentIds [0, 12, 35].
        if (resuPolt.getIsLeaves() == 0) {
            //取出分类全路径id，剔除为空的id,转成parentIdList
            String[] parentIdArray = resuPolt.getFullIdPath().split("/");
            for (String parentIdStr : parentIdArray) {
                if (!StringUtils.isBlank(parentIdStr)) {
                    parentIdList.add(Long.parseLong(parentIdStr));
                }
            }
            queryDTO.setParentIds(parentIdList);
        } else if (resuPolt.getIsLeaves() == 1 && resuPolt.getParentId() != 0) {
            // 子节点只需要获取父节点的信息
            queryDTO.setId(resuPolt.getParentId());
        } else {
            //根节点只需要查询自己的信息
            queryDTO.setId(resuPolt.getId());
        }
        // The company filter is taken from the caller's DTO, not from the record that was loaded.
        queryDTO.setCompanyId(dto.getCompanyId());
        List<SupplierClassificationPO> resultList = supplierClassificationMapper.selectSupplierCalssList(queryDTO);

        if (CollectionUtils.isNotEmpty(resultList)) {
            result = BeanUtils.copyList(resultList, SupplierClassificationDTO.class);
        }
        return result;
    }

    /**
     * 获取分类的所有子级分类
     *
     * @param dto
     * @return
     */
    @Override
    public List<SupplierClassificationDTO> getAllChildrenClassificationList(SupplierClassificationDTO dto) {

        List<SupplierClassificationDTO> result = new ArrayList<>();

        SupplierClassificationDTO queryDTO = new SupplierClassificationDTO();
        // The id is passed as text through fullIdPathPart, and which rows match depends on how the
        // mapper applies that field to fullIdPath. Only the company is added as a further filter.
        queryDTO.setFullIdPathPart(String.valueOf(dto.getId()));
        queryDTO.setCompanyId(dto.getCompanyId());
        List<SupplierClassificationPO> resultList = supplierClassificationMapper.selectSupplierCalssList(queryDTO);

        if (CollectionUtils.isNotEmpty(resultList)) {
            result = BeanUtils.copyList(resultList, SupplierClassificationDTO.class);
        }
        return result;

    }

    /**
     * 禁用商家的分类
     *
     * @param dtoList
     */
    @Override
    public void disabledSupplierClassificationWithTx(List<SupplierClassificationDTO> dtoList) {

        // Each update object holds only the id and status NOT, so every other column of the row
        // stays as it is.
        List<SupplierClassificationPO> updateList = new ArrayList<>();
        for (SupplierClassificationDTO dto : dtoList) {
            SupplierClassificationPO update = new SupplierClassificationPO();
            update.setId(dto.getId());
            update.setStatus(TinyTypeEnum.NOT.getValue());
            updateList.add(update);
        }

        // The write is skipped for an empty input, and addOpLog then also returns early.
        if (CollectionUtils.isNotEmpty(updateList)) {
            // 更新数据
            batchUpdateFieldsByIdWithTx(updateList, "status");
        }
        addOpLog("禁用", updateList);
    }

    /**
     * 启用商家的分类
     *
     * @param dtoList
     */
    @Override
    public void enabledSupplierClassificationWithTx(List<SupplierClassificationDTO> dtoList) {
        // Mirrors the disable method with status YES: one id-and-status object per DTO, writing
        // only the status column.
        List<SupplierClassificationPO> updateList = new ArrayList<>();
        for (SupplierClassificationDTO dto : dtoList) {
            SupplierClassificationPO update = new SupplierClassificationPO();
            update.setId(dto.getId());
            update.setStatus(TinyTypeEnum.YES.getValue());
            updateList.add(update);
        }
        if (CollectionUtils.isNotEmpty(updateList)) {
            // 更新数据
            batchUpdateFieldsByIdWithTx(updateList, "status");
        }
        addOpLog("启用", updateList);
    }

    /**
     * 校验字段信息
     *
     * @param dto
     */
    private void checkData(SupplierClassificationDTO dto) {

        // The checks run in order and throw at the first failure: code, name, merchant, then the
        // two database uniqueness queries.
        if (StringUtils.isBlank(dto.getClassNode())) {
            throw OdyExceptionFactory.businessException("010089");
        }

        if (StringUtils.isBlank(dto.getClassName())) {
            throw OdyExceptionFactory.businessException("010090");
        }

        // Both merchantId and merchantCode must be present, and the missing one is not told apart
        // in the error.
        if (dto.getMerchantId() == null || StringUtils.isBlank(dto.getMerchantCode())) {
            throw OdyExceptionFactory.businessException("010091");
        }

        // 校验商家设置编码唯一
        checkUniqueness(dto);

    }

    /**
     * 校验商家编码和商家分类名称唯一
     *
     * @param dto
     */
    private void checkUniqueness(SupplierClassificationDTO dto) {

        // The code check runs first, so a DTO that clashes on both code and name is reported with
        // the code error.
        checkUniqueCode(dto);
        checkUniqueName(dto);

    }

    /**
     * 校验商家编码唯一
     *
     * @param dto
     */
    private void checkUniqueCode(SupplierClassificationDTO dto) {
        // Uniqueness is scoped to one merchant within one company, so the same code may exist
        // under another merchant.
        SupplierClassificationDTO queryDTO = new SupplierClassificationDTO();
        queryDTO.setClassNode(dto.getClassNode());
        queryDTO.setMerchantId(dto.getMerchantId());
        queryDTO.setCompanyId(dto.getCompanyId());
        List<SupplierClassificationPO> resultList = supplierClassificationMapper.selectSupplierCalssList(queryDTO);

        if (CollectionUtils.isNotEmpty(resultList)) {
            for (SupplierClassificationPO result : resultList) {
                // On insert the DTO usually has no id, and equals(null) is false, so any existing
                // row with the same code throws. On update, only a row with a different id throws.
                if (!result.getId().equals(dto.getId())) {
                    // 编码已存在，不可重新修改
                    throw OdyExceptionFactory.businessException("010092");
                }
            }
        }

    }

    /**
     * 校验商家分类名称唯一
     *
     * @param dto
     */
    private void checkUniqueName(SupplierClassificationDTO dto) {
        // Scoped to one merchant within one company, as in the code check.
        SupplierClassificationDTO queryDTO = new SupplierClassificationDTO();
        queryDTO.setClassName(dto.getClassName());
        queryDTO.setMerchantId(dto.getMerchantId());
        queryDTO.setCompanyId(dto.getCompanyId());
        List<SupplierClassificationPO> resultList = supplierClassificationMapper.selectSupplierCalssList(queryDTO);

        if (CollectionUtils.isNotEmpty(resultList)) {
            for (SupplierClassificationPO result : resultList) {
                // Uses the same id comparison as checkUniqueCode, so renaming a record to its
                // current name is allowed.
                if (!result.getId().equals(dto.getId())) {
                    // 商家下的商家分类名称已被使用
                    throw OdyExceptionFactory.businessException("010093");
                }
            }
        }

    }

    /**
     * 校验删除的商家分类信息
     *
     * @param dtoList
     */
    private void checkDeleteData(List<SupplierClassificationDTO> dtoList) {
        // 校验是否存在子节点
        List<Long> ids = new ArrayList<>(dtoList.size());
        // The first entry whose isLeaves is YES throws with its classNode as the message argument,
        // and the rest of the batch is not examined.
        for (SupplierClassificationDTO dto : dtoList) {
            if (dto.getIsLeaves().intValue() == TinyTypeEnum.YES.getValue().intValue()) {
                throw OdyExceptionFactory.businessException("010094", dto.getClassNode());
            } else {
                ids.add(dto.getId());
            }
        }
        // 判断是否关联供应商
        if (CollectionUtils.isNotEmpty(ids)) {
            // Reads only the id and classificationId columns of supplier-type org records. Any
            // match with any id in the batch rejects the whole delete.
            List<DistributionOrgInfoPO> list = distributionOrgInfoManage.listPO(new Q<DistributionOrgInfoPO>("id", "classificationId")
                    .eq("orgType", AuthOrgTypeEnum.SUPPLIER.getType())
                    .in("classificationId", ids));
            if (CollectionUtils.isNotEmpty(list)) {
                // 商家分类已被用于供应商分类
                throw OdyExceptionFactory.businessException("010095");
            }
        }

    }

    /**
     * 增加日志增加
     *
     * @param opType   操作类型（必传）
     * @param dtoList  日志对象（必传）
     */
    private void addOpLog(String opType,List<SupplierClassificationPO> dtoList) {
        // Nothing is queried or sent for an empty list.
        if (CollectionUtils.isEmpty(dtoList)) {
            return;
        }
        // Codes are read from the given objects. The query below sets only classNodes, with no
        // merchant or company filter, and the log ids come from the rows it returns.
        List<String> codeList = dtoList.stream().map(SupplierClassificationPO::getClassNode).collect(Collectors.toList());
        SupplierClassificationDTO queryDTO = new SupplierClassificationDTO();
        queryDTO.setClassNodes(codeList);
        List<SupplierClassificationPO> resultList = supplierClassificationMapper.selectSupplierCalssList(queryDTO);
        if (CollectionUtils.isEmpty(resultList)){
            return;
        }
        List<OPLog> oprLogList = new ArrayList<>();
        for (SupplierClassificationPO result : resultList) {
            // One OPLog is built per row found, under the SUPPLIERINFO object, and all of them are
            // sent in a single sendLog call.
            OPLog opLog = OpLogUtil.addLog(OpLogEnum.SUPPLIERINFO.getOpObj(), result.getId(), "insert", null, "insert");
            oprLogList.add(opLog);
        }
        OpLogUtil.sendLog(oprLogList);
    }

    /**
     * 查询分类列表
     *
     * @param ids
     * @param companyId
     * @return
     */
    @Override
    public Map<Long, SupplierClassificationPO>  queryClassificationListByIds(List<Long> ids, Long companyId) {
        List<SupplierClassificationPO> list = supplierClassificationMapper.selectByIds(ids, companyId);
        // Maps each row by id. If the mapper returns the same id twice, the first row is kept, and
        // an empty result gives an empty map.
        return list.stream().collect(Collectors.toMap(SupplierClassificationPO::getId, v -> v,(v1, v2) -> v1));
    }
}
