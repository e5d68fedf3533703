/*
 * Maintains a tree of supplier classifications stored as flat rows linked by parentId, with
 * fullIdPath and fullNamePath strings recording the ancestors of each row. Reads go through
 * selectSupplierCalssList, with a DTO whose set fields act as filters, and the tree view links the
 * returned rows in memory. The single-item add, update and delete methods wrap the item in a list
 * and delegate to their batch versions. Each batch validates its items first (required fields,
 * plus class node and class name unique per merchant and company), then writes through the
 * inherited batch helpers, adjusts the parents' isLeaves flag where needed, and finally sends
 * operation logs by re-reading rows by class node. Deletion is refused for rows whose isLeaves
 * equals YES and for rows referenced by supplier organisations.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.BaseSelectMapper;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.base.IBaseService;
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

@Service
public class SupplierClassificationManageImpl extends OdyEntityService<SupplierClassificationPO, SupplierClassificationVO, PageQueryArgs, QueryArgs, SupplierClassificationMapper> implements SupplierClassificationManage {

    private static final Logger logger = LogUtils.getLogger(SupplierClassificationManageImpl.class);

    @Resource
    private SupplierClassificationMapper supplierClassificationMapper;

    @Resource
    private DistributionOrgInfoManage distributionOrgInfoManage;

    @Override
    protected BaseSelectMapper getMapper() {
        return this.getSupplierClassificationMapper();
    }

    protected SupplierClassificationMapper getSupplierClassificationMapper() {
        return this.supplierClassificationMapper;
    }

    @Override
    public List<SupplierClassificationDTO> getSupplierClassificationTree(SupplierClassificationDTO be) {
        // 构造树
        List<SupplierClassificationDTO> nodeList = new ArrayList<>();
        // The request DTO is the filter, so the tree covers only the rows it matches.
        List<SupplierClassificationPO> supplierClassificationPos = this.supplierClassificationMapper.selectSupplierCalssList(be);
        if (CollectionUtils.isEmpty(supplierClassificationPos)) {
            return nodeList;
        }
        List<SupplierClassificationDTO> classificationDtoList = BeanUtils.copyList(supplierClassificationPos, SupplierClassificationDTO.class);

        // 临时存储节点
        Map<Long, SupplierClassificationDTO> cache = new HashMap<>();

        // 构造节点列表
        classificationDtoList.forEach(node -> {
            node.setName(node.getClassName());
            node.setOpen(true);
            cache.put(node.getId(), node);
            // Platform requests take as root only the node with id 0; other requests take every
            // node whose parentId is 0. Example, non-platform: rows 5 (parent 0), 8 (parent 5) and
            // 9 (parent 8) give roots [5], with 8 under 5 and 9 under 8.
            if (be.getPlatform()) {
                if (node.getId().longValue() == 0) {
                    nodeList.add(node);
                }
            } else {
                if (node.getParentId().longValue() == 0L) {
                    nodeList.add(node);
                }
            }
        });

        // 构造树节点列表
        for (Map.Entry<Long, SupplierClassificationDTO> entry : cache.entrySet()) {
            SupplierClassificationDTO dto = entry.getValue();
            Long pid = dto.getParentId();
            // A node whose parent is null or absent from the result stays unattached and appears
            // in the output only if it was chosen as a root.
            if (pid == null || !cache.containsKey(pid)) {
                continue;
            }
            SupplierClassificationDTO pnode = cache.get(pid);

            List<SupplierClassificationDTO> cnodeList = pnode.getChildren();
            // A parent reached before keeps the list built on that earlier visit; a new list is
            // made only when none exists yet.
            if (CollectionUtils.isEmpty(cnodeList)) {
                cnodeList = new ArrayList<>();
            }
            dto.setParentName(pnode.getClassName());
            cnodeList.add(dto);
            pnode.setChildren(cnodeList);
        }

        return nodeList;
    }

    @Override
    public List<SupplierClassificationDTO> getSupplierClassificationList(SupplierClassificationDTO be) {
        List<SupplierClassificationDTO> targetList = new ArrayList<>();
        List<SupplierClassificationPO> poList = this.supplierClassificationMapper.selectSupplierCalssList(be);
        // With no matching rows the method returns an empty list, never null.
        if(CollectionUtils.isNotEmpty(poList)){
            targetList = BeanUtils.copyList(poList,SupplierClassificationDTO.class);
        }
        return targetList;
    }

    @Override
    public void addSupplierClassificationWithTx(SupplierClassificationDTO be) {
        // 新增分类节点
        List<SupplierClassificationDTO> classificationDtoList = new ArrayList<>();
        classificationDtoList.add(be);
        this.addSupplierClassificationListWithTx(classificationDtoList);
    }

    @Override
    public void addSupplierClassificationListWithTx(List<SupplierClassificationDTO> beList) {
        if(CollectionUtils.isEmpty(beList)){
            return;
        }
        //新增分类节点
        List<SupplierClassificationPO> updatePos = new ArrayList<>();
        beList.forEach(be -> {
            //设置节点路径
            be.setFullNamePath(be.getFullNamePath() + be.getClassName() + "/");
            //校验节点是否合法
            this.validateClassification(be);
            // A parentId of 0 marks a root, which has no parent row to update.
            if (be.getParentId() != null && be.getParentId().longValue() != 0L) {
                SupplierClassificationPO po = new SupplierClassificationPO();
                po.setId(be.getParentId());
                po.setIsLeaves(TinyTypeEnum.YES.getValue()); //不能作为叶子节点
                updatePos.add(po);
            }
        });

        // The copy runs after the loop, so the PO rows include the updated fullNamePath.
        List<SupplierClassificationPO> addPos = BeanUtils.copyList(beList, SupplierClassificationPO.class);
        Long[] idArray = this.batchAddWithTx(addPos);

        //更新父节点isLeaves属性
        if(CollectionUtils.isNotEmpty(updatePos)){
            // Only the isLeaves column is written for parents; the other fields of these objects
            // are not set.
            this.batchUpdateFieldsByIdWithTx(updatePos,"isLeaves");
        }

        //记录日志
        this.writeOpLog("新增",addPos);

    }

    @Override
    public void updateSupplierClassificationWithTx(SupplierClassificationDTO be) {
        List<SupplierClassificationDTO> beList =new ArrayList<>();
        beList.add(be);
        this.batchUpdateSupplierClassificationWithTx(beList);
    }

    @Override
    public void batchUpdateSupplierClassificationWithTx(List<SupplierClassificationDTO> beList){
        if(CollectionUtils.isEmpty(beList)) return;
        // Uniqueness checks skip rows that carry the item's own id, so saving a node with its
        // current code and name passes.
        beList.forEach(dto -> this.validateClassification(dto));
        List<SupplierClassificationPO> poList = BeanUtils.copyList(beList,SupplierClassificationPO.class);
        // Only classNode, className and remark are written, so other changes on the DTO, such as
        // parentId or status, are not saved here.
        this.batchUpdateFieldsByIdWithTx(poList,"classNode","className","remark");

        //写日志
        this.writeOpLog("更新",poList);
    }

    @Override
    public void deleteSupplierClassificationWithTx(SupplierClassificationDTO be){
        List<SupplierClassificationDTO> beList = new ArrayList<>();
        beList.add(be);
        this.batchDeleteSupplierClassificationWithTx(beList);
    }

    @Override
    public void batchDeleteSupplierClassificationWithTx(List<SupplierClassificationDTO> beList){
        // Runs before any write, so one undeletable item blocks the whole batch.
        this.checkDeletable(beList);
        //更新删除标志
        List<SupplierClassificationPO> updatePos = new ArrayList<>();
        //父节点
        List<SupplierClassificationPO> updateParentPos = new ArrayList<>();
        beList.forEach(dto -> {
            SupplierClassificationPO po = new SupplierClassificationPO();
            po.setId(dto.getId());
            // Deletion is a flag update; the rows stay in the table with isDeleted set to YES.
            po.setIsDeleted(TinyTypeEnum.YES.getValue());
            updatePos.add(po);
            if (dto.getParentId() != null) {
                SupplierClassificationPO parentPo = new SupplierClassificationPO();
                // The object handed to batchUpdateLeaves carries only the parentId, and that call
                // runs after the isDeleted update.
                parentPo.setParentId(dto.getParentId());
                updateParentPos.add(parentPo);
            }
        });
        this.batchUpdateFieldsByIdWithTx(updatePos,"isDeleted");
        if (CollectionUtils.isNotEmpty(updateParentPos)) {
            this.supplierClassificationMapper.batchUpdateLeaves(updateParentPos);
        }

        //写日志
        this.writeOpLog("删除",updatePos);

    }

    @Override
    public void initMerchantRootClassificationWithTx(SupplierClassificationDTO beMerchant) {
        SupplierClassificationDTO be = new SupplierClassificationDTO();
        be.setMerchantId(beMerchant.getMerchantId());
        be.setParentId(beMerchant.getParentId());
        be.setCompanyId(beMerchant.getCompanyId());

        // Looks for existing rows with this merchant, parent and company; a root is created only
        // when none exist, so repeated calls add nothing.
        List<SupplierClassificationPO> existsPoList = this.supplierClassificationMapper.selectSupplierCalssList(be);
        if(CollectionUtils.isEmpty(existsPoList)){
            //构造节点数据
            beMerchant.setClassNode(String.valueOf(beMerchant.getMerchantId()));
            beMerchant.setClassName(beMerchant.getMerchantName());
            beMerchant.setStatus(TinyTypeEnum.YES.getValue());
            beMerchant.setFullIdPath("/" + beMerchant.getParentId() + "/");
            beMerchant.setFullNamePath("/平台/");
            beMerchant.setIsLeaves(TinyTypeEnum.YES.getValue());
            List<SupplierClassificationDTO> beList = new ArrayList<>();
            beList.add(beMerchant);
            // The add path validates the node too, so the merchant code on beMerchant must be set
            // or the call fails with 010091.
            this.addSupplierClassificationListWithTx(beList);
        }

    }

    @Override
    public List<SupplierClassificationDTO> getAllParentClassificationList(SupplierClassificationDTO be) {
        List<SupplierClassificationDTO> targetList = new ArrayList<>();
        SupplierClassificationPO po = this.supplierClassificationMapper.selectByPrimaryKey(be.getId());
        if(po == null){
            return targetList;
        }

        SupplierClassificationDTO dto = new SupplierClassificationDTO();
        List<Long> idList = new ArrayList<>();

        // For isLeaves 0, fullIdPath is split on "/" with blank segments dropped, e.g. "/0/12/35/"
        // gives [0, 12, 35], and all rows with those ids are queried.
        if(po.getIsLeaves() == 0){
            //取路径上的所有节点
            String[] idArray = po.getFullIdPath().split("/");
            for(String id : idArray){
                if(!StringUtils.isBlank(id)){
                    idList.add(Long.parseLong(id));
                }
            }
            dto.setParentIds(idList);
        }else if(po.getIsLeaves() ==1 && po.getParentId() != 0){
            dto.setId(po.getParentId());
        }else{
            dto.setId(po.getId());
        }
        // The request's company id filters the query in all three branches.
        dto.setCompanyId(be.getCompanyId());
        List<SupplierClassificationPO> poList = this.supplierClassificationMapper.selectSupplierCalssList(dto);
        if(CollectionUtils.isNotEmpty(poList)){
            targetList = BeanUtils.copyList(poList, SupplierClassificationDTO.class);
        }
        return targetList;
    }

    @Override
    public List<SupplierClassificationDTO> getAllChildrenClassificationList(SupplierClassificationDTO be) {
        List<SupplierClassificationDTO> targetList = new ArrayList<>();

        SupplierClassificationDTO dto = new SupplierClassificationDTO();
        // The id is passed as text to the fullIdPathPart filter, scoped to the request's company.
        dto.setFullIdPathPart(String.valueOf(be.getId()));
        dto.setCompanyId(be.getCompanyId());
        List<SupplierClassificationPO> poList = this.supplierClassificationMapper.selectSupplierCalssList(dto);
        if(CollectionUtils.isNotEmpty(poList)){
            targetList = BeanUtils.copyList(poList,SupplierClassificationDTO.class);
        }
        return targetList;
    }

    @Override
    public void disabledSupplierClassificationWithTx(List<SupplierClassificationDTO> beList){
        List<SupplierClassificationPO> updatePos = new ArrayList<>();
        beList.forEach(dto -> {
            SupplierClassificationPO po = new SupplierClassificationPO();
            po.setId(dto.getId());
            // Each item becomes an object carrying only its id and status NOT; an empty input
            // skips both the update and the log.
            po.setStatus(TinyTypeEnum.NOT.getValue());
            updatePos.add(po);
        });
        if(CollectionUtils.isNotEmpty(updatePos)){
            this.batchUpdateFieldsByIdWithTx(updatePos,"status");
        }

        //写日志
        this.writeOpLog("禁用",updatePos);
    }

    @Override
    public void enabledSupplierClassificationWithTx(List<SupplierClassificationDTO> beList){
        List<SupplierClassificationPO> updatePos = new ArrayList<>();
        beList.forEach(dto -> {
            SupplierClassificationPO po = new SupplierClassificationPO();
            po.setId(dto.getId());
            // Mirror of the disable method, setting status YES instead.
            po.setStatus(TinyTypeEnum.YES.getValue());
            updatePos.add(po);
        });
        if(CollectionUtils.isNotEmpty(updatePos)){
            this.batchUpdateFieldsByIdWithTx(updatePos,"status");
        }

        //写日志
        this.writeOpLog("启用",updatePos);
    }

    /**
     * @func 校验节点是否合法
     **/
    private void validateClassification(SupplierClassificationDTO be){
        // Checks run in order and the first failure decides the error: blank class node gives
        // 010089, blank class name gives 010090, and a missing merchant id or merchant code gives
        // 010091.
        if(StringUtils.isBlank(be.getClassNode())){
            throw OdyExceptionFactory.businessException("010089");
        }
        if(StringUtils.isBlank(be.getClassName())){
            throw OdyExceptionFactory.businessException("010090");
        }
        if(be.getMerchantId() == null || StringUtils.isBlank(be.getMerchantCode())){
            throw OdyExceptionFactory.businessException("010091");
        }
        //节点名称唯一性
        this.validateUniqueness(be);
    }

    /**
     * @func 校验节点名称唯一性
    **/
    private void validateUniqueness(SupplierClassificationDTO be){
        this.checkClassNodeUnique(be);
        this.checkClassNameUnique(be);
    }

    private void checkClassNodeUnique(SupplierClassificationDTO be){
        SupplierClassificationDTO nodeDto = new SupplierClassificationDTO();
        // Duplicates are sought only within the same merchant and company.
        nodeDto.setClassNode(be.getClassNode());
        nodeDto.setMerchantId(be.getMerchantId());
        nodeDto.setCompanyId(be.getCompanyId());
        List<SupplierClassificationPO> poList = this.supplierClassificationMapper.selectSupplierCalssList(nodeDto);
        if(CollectionUtils.isNotEmpty(poList)){
            for(SupplierClassificationPO po : poList){
                // Any match with a different id fails with 010092. For a new node the id is null,
                // so any existing row with the same class node fails.
                if(!po.getId().equals(be.getId())){
                    throw OdyExceptionFactory.businessException("010092");
                }
            }
        }
    }

    private void checkClassNameUnique(SupplierClassificationDTO be){
        SupplierClassificationDTO nameDto = new SupplierClassificationDTO();
        nameDto.setClassName(be.getClassName());
        nameDto.setMerchantId(be.getMerchantId());
        nameDto.setCompanyId(be.getCompanyId());
        List<SupplierClassificationPO> poList = this.supplierClassificationMapper.selectSupplierCalssList(nameDto);
        if(CollectionUtils.isNotEmpty(poList)){
            for(SupplierClassificationPO po : poList){
                // Same rule for the class name, failing with 010093.
                if(!po.getId().equals(be.getId())){
                    throw OdyExceptionFactory.businessException("010093");
                }
            }
        }
    }


    private void checkDeletable(List<SupplierClassificationDTO> beList){
        List<Long> supplierClasificationIds = new ArrayList<>(beList.size());
        for(SupplierClassificationDTO dto : beList){
            // The first item whose isLeaves equals YES fails with 010094, with its class node
            // passed as the message argument.
            if(dto.getIsLeaves().intValue() == TinyTypeEnum.YES.getValue().intValue()){
                throw OdyExceptionFactory.businessException("010094",new Object[]{dto.getClassNode()});
            }
            supplierClasificationIds.add(dto.getId());
        }
        //验证节点是否已被供应商使用
        if(CollectionUtils.isNotEmpty(supplierClasificationIds)){
            // Relies on the injected DistributionOrgInfoManage also being an IBaseService; it
            // queries supplier-type organisations whose classificationId is in the batch and
            // selects only two columns, since only whether any rows exist matters.
            List<?> list = ((IBaseService) this.distributionOrgInfoManage).listPO(
                    (AbstractQueryFilterParam) ((QueryParam) new Q(new String[]{"id", "classificationId"})
                            .eq("orgType", AuthOrgTypeEnum.SUPPLIER.getType()))
                            .in("classificationId", supplierClasificationIds));
            if(CollectionUtils.isNotEmpty(list)){
                throw OdyExceptionFactory.businessException("010095");
            }
        }
    }

    /**
     * @func 写日志
     **/
    private void writeOpLog(String opDesc,List<SupplierClassificationPO> poList){
        if(CollectionUtils.isEmpty(poList)) return;
        //查询出ID
        List<String> classNodeList = poList.stream().map(po -> po.getClassNode()).collect(Collectors.toList());
        SupplierClassificationDTO nodedto = new SupplierClassificationDTO();
        nodedto.setClassNodes(classNodeList);

        List<SupplierClassificationPO> list = this.supplierClassificationMapper.selectSupplierCalssList(nodedto);
        if(CollectionUtils.isEmpty(list)){
            return;
        }

        //添加日志
        List operationLogList = new ArrayList<>();
        for(SupplierClassificationPO po : list){
            // One log entry is built per row found, keyed by that row's id.
            Object operationLog = OpLogUtil.addLog(OpLogEnum.SUPPLIERINFO.getOpObj(),po.getId(),"insert",null,"insert");
            operationLogList.add(operationLog);
        }
        OpLogUtil.sendLog(operationLogList);
    }

    @Override
    public Map<Long, SupplierClassificationPO> queryClassificationListByIds(List<Long> ids, Long companyId) {
        List<SupplierClassificationPO> supplierClassificationPOS = supplierClassificationMapper.selectByIds(ids,companyId);
        // If the mapper returns the same id twice, the merge function keeps the first row.
        return supplierClassificationPOS.stream().collect(Collectors.toMap(SupplierClassificationPO::getId,
                po -> po, (a, b) -> a));
    }
}
