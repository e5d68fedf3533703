/*
 * Defines reading and writing of certificate message records. It offers a paged query whose page
 * is taken from the DTO's pageNum and pageSize, and adding a record together with the people it is
 * sent to.
 */
package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.user.model.dto.CertificateMessageRecordDTO;
import com.calvatro.user.model.po.CertificateMessageRecordPO;
import com.calvatro.user.model.vo.CertificateMessageRecordVO;

public interface CertificateMessageRecordManage {

    /**
     * 通过条件查询分页信息(获取证照过期消息分页通知)
     * for moon
     * 该接口是通过dto.pageNum、dto.pageSize控制分页的，为了方便起见，分页方式和以往的有点差别
     * @param dto  查询参数  通过pageNum和pageSize来控制分页
     * @return
     */
    PageResult<CertificateMessageRecordVO> queryCertificateMessageRecord(CertificateMessageRecordDTO dto);

    /**
     * 添加证照消息通知，及发送对象
     * */
    void addCertificateMessageRecord(CertificateMessageRecordPO certificateMessageRecord);
}
