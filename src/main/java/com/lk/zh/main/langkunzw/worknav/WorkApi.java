/*
 * Declares the Retrofit service behind the office-document screens: received and sent documents,
 * sign-off and approval, circulation and inspection comments, the app/free file listing, personal
 * files and archive folders. Each method binds a server endpoint to an RxJava Observable of a
 * response bean, often wrapped in Result, PageResult or DataResult, and no request is made until a
 * caller subscribes. Most parameters travel as @Query values, so even the POST calls carry their
 * data in the URL. Only the multipart upload, the JSON comment body and the form-encoded
 * inspection calls put data in the request body. Some methods add a url_name header with the value
 * user or integrated; the others send none.
 */
package com.lk.zh.main.langkunzw.worknav;

import com.lk.zh.main.langkunzw.httputils.result.DataResult;
import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.currencyprojects.CommentSuccessBean;
import com.lk.zh.main.langkunzw.worknav.currencyprojects.CurrencyDetailBean;
import com.lk.zh.main.langkunzw.worknav.currencyprojects.CurrencyListBean;
import com.lk.zh.main.langkunzw.worknav.currencyprojects.PraiseBean;
import com.lk.zh.main.langkunzw.worknav.currencyprojects.SeePersonBean;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.CheHuiPersonBean;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.MySendDetailBean;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.MySendFileListBean;
import com.lk.zh.main.langkunzw.worknav.dispatchsign.repository.SendSignBean;
import com.lk.zh.main.langkunzw.worknav.filedown.repository.CirDetailBean;
import com.lk.zh.main.langkunzw.worknav.filedown.repository.FileDownListBean;
import com.lk.zh.main.langkunzw.worknav.filereport.FileReportList;
import com.lk.zh.main.langkunzw.worknav.filesign.folder.FolderBean;
import com.lk.zh.main.langkunzw.worknav.filesign.folder.FolderListBean;
import com.lk.zh.main.langkunzw.worknav.filesign.repository.SignListBean;
import com.lk.zh.main.langkunzw.worknav.myfile.repository.MyFileDetBean;
import com.lk.zh.main.langkunzw.worknav.myfile.repository.MyFileListBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.DraftZFDetailBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.GetPdfPathBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.ReceiveDraftBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.ReceiveGrantBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.WithDrawBean;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.WorkNavBean;
import com.lk.zh.main.langkunzw.worknav.signutils.bean.ReceiveSignDetailBean;
import com.lk.zh.main.langkunzw.worknav.superiorfile.repository.SuperiorListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface WorkApi {
    //        1.获取数据
    //        status：1待收，2已收，3在办，4已发，5草稿，6收回
    //        isme：是否只查询自己，true只查询自己，false查询全部
    //        JJCD：紧急程度，1特急，2急件，3平件
    //        LWDWJB：密级，1绝密，2机密，3秘密
     @Headers("url_name:user")
    @POST("app/documents/createDoclistPage.do")
    Observable<PageResult<ReceiveGrantBean>> getReceiveList(@Query("searchStr")String searchStr,
                                                            @Query("isme")String isme,
                                                            @Query("LWDWJB")String LWDWJB,
                                                            @Query("JJCD")String JJCD,
                                                            @Query("lastStart")String lastStart,
                                                            @Query("lastEnd")String lastEnd,
                                                            @Query("status")String status,
                                                            @Query("roleType")String roleType,
                                                            @Query("pageNum")int pageNum);

    //  文件详情页 变量不好改变
    // djType：单据类型（1部发文,2部收文（包含部内发文 待收所有文件均使用2），3部内发文）
    @GET("app/documents/docInfo.do")
    Observable<ReceiveDraftBean> receiveDetail(@Query("djid")String djid,
                                                              @Query("djtype")String djtype);

    // 收文详情-组发文
    @GET("app/documents/docInfo.do")
    Observable<DraftZFDetailBean> receiveZfDetail(@Query("djid")String djid,
                                               @Query("djtype")String djtype);


    // 文件详情页 变量不好改变
    // djType:1部发文草稿（编辑），
    // 2部发文草稿（会签）,
    // 3部发文草稿（多级会签）,
    // 4部发文（未返回的）,
    // 5请客处理单（子单据拟文）,
    // 6部内发文草稿（编辑）,
    // 7部内发文草稿（会签）,
    // 8部内发文草稿（多级会签）
    // 发文详情 正文页面pdf
    @Headers("url_name:user")
    @POST("app/documents/signDetail.do")
    Observable<GetPdfPathBean>getPdfPath(@Query("djid")String djid,
                                         @Query("type")String type,
                                         @Query("pdfShowType")String pdfShowType,
                                         @Query("compar")boolean compar,
                                         @Query("userId")String userId);
    // 签批并上传文件
    @Headers("url_name:user")
    @Multipart
    @POST("app/documents/signAndUpFile.do")
    Observable<Result> commitPdf(@Query("djid")String djid,
                                 @Query("type")String type,
                                 @Query("compar")boolean compar,
                                 @Query("RYLX")String RYLX,
                                 @Query("createrId")String createrId,
                                 @Part List<MultipartBody.Part> file,
                                 @Query("thTag")String thTag);





    //  撤回发文
    @GET("app/documents/rollBack.do")
    Observable<Result> withdrawFile(@Query("DATA_IDS")String DATA_IDS,
                                    @Query("userIds")String userIds,
                                    @Query("title")String title,
                                    @Query("djid")String djid,
                                    @Query("djtype")String djtype,
                                    @Query("state")String state);

    //  文件详情页 待阅状态切换
    // djtype(3在办，4已发，5草稿)
    @GET("app/documents/updateStop.do")
    Observable<Result> exchangeState(@Query("DJID")String djid,
                                                   @Query("DJTYPE")String djtype,
                                                   @Query("STATE")String state);

    /**
     * Approves and signs a document in one POST. The values go in the query string under the
     * upper-case keys DJID, DJTYPE and STATE, plus createrId. It shares the DJID, DJTYPE and STATE
     * triple with exchangeState, but it posts to approveSign.do, sends the url_name user header
     * and adds the creator id.
     */
    @Headers("url_name:user")
    @POST("app/documents/approveSign.do")
    Observable<Result> adoptAndSign(@Query("DJID")String djid,
                                                  @Query("DJTYPE")String djtype,
                                                  @Query("STATE")String state,
                                                  @Query("createrId")String createrId);

    // 查询可撤回人员
    @GET("app/documents/rollBackUsers.do")
    Observable<DataResult<Map<String, String>,WithDrawBean>>withdrawList(@Query("DJID")String djid,
                                                        @Query("DJTYPE")String djtype,
                                                        @Query("TYPE")String type);
    // 督办单位详情查看接口
    @Headers("url_name:user")
    @POST("app/documents/swDownSWOtherList.do")
    Observable<ReceiveSignDetailBean>receiveUnitDetail(@Query("DJID")String djid,
                                                       @Query("TYPE")String type);

    /**
     * 摘要 action_pfwjzhaiyao
     */
    @Headers("url_name:user")
    @POST("app/documents/stop.do")
    Observable<Result>summaryFile(@Query("DJID") String DJID,
                                               @Query("DJTYPE") String DJTYPE,
                                               @Query("SUMMARY") String SUMMARY);

    // 外部文件批办
    // MJ：密级（1:内部密级 2:秘密公文代码 3机密公文代码 4绝密公文代码）
    // FS：份数
    // YZH
    // REMARK：备注
    // wfId：流程id
    // newUsers：接收人s
    // msgUsers：短信通知s
    // TYPE：ACTION_TBLSB
    // DJID：单据id
    @POST("app/documents/otherDocSave.do")
    Observable<Result> SuperiorCommit(@Query("DJID") String djid,
                                                @Query("TYPE") String type,
                                                @Query("newUsers") String newUsers,
                                                @Query("msgUsers") String msgUsers,
                                                @Query("MJ") String mj,
                                                @Query("FS") String fs,
                                                @Query("YZH") String yzh,
                                                @Query("REMARK") String remark,
                                                @Query("wfId") String wfId);



    // 新待收增加办理环节
    // DJID：单据id
    // TYPE：办理类型 ACTION_TBL("发文"), ACTION_TBLAPPROVE("批阅"), ACTION_TBLNBRC("内部签报"), ACTION_BUSYGBJY("党委会议"), ACTION_AFFAIR("后勤保障"), ACTION_TBLFD("公司（有收文）")
    // newUsers：接收人s
    // msgUsers：短信通知人员s
    // sendType:2
    @Headers("url_name:user")
    @POST("app/documents/doCirculation.do")
    Observable<Result> addSignPerson(@Query("DJID") String DJID,
                                                    @Query("TYPE") String type,
                                                    @Query("newUsers") String newUsers,
                                                    @Query("msgUsers") String msgUsers,
                                                    @Query("sendType") String sendType);
    // 意见看法
    // INBJYJKFJpath
    // DJID：单据id
    // TYPE：送办类型（2领导批办，3批批，4部内发文签批单，5组发文签批单、6组发文办事单，7党委会议）
    // CJRID：处理人id
    // NBYJ：内部意见
    @Headers("url_name:user")
    @POST("app/documents/subApprove.do")
    Observable<Result> examineYes(@Query("DJID") String djid,
                                                @Query("CJRID") String cjrid,
                                                @Query("type") String type,
                                                @Query("NBYJ") String nbyj,
                                                @Query("title") String title);
    // 意见看法
    // DJID：单据id
    // TYPE：送办类型（2领导批办，3批批，4部内发文签批单，5组发文签批单、6组发文办事单，7党委会议）
    // CJRID：处理人id
     // THYY：退回原因
    @Headers("url_name:user")
    @POST("app/documents/subApproveNo.do")
    Observable<Result> examineNo(@Query("DJID") String djid,
                                               @Query("CJRID") String cjrid,
                                               @Query("type") String type,
                                               @Query("THYY") String thyy,
                                               @Query("title") String title);

    // 部内发文提交下一步url
    // DJID：单据id
    // wjbt：文件标题
    // TYPE：发文类型
    // USER_ID：下一步节点的选择人id（可以是多选，以","分开）
    // ORG_ID：当前进行流程处理的台账id
     // smsNotify：选择的通知人员集合 （可以是多选，以","分开）
    @Headers("url_name:user")
    @POST("app/documents/doApprove.do")
    Observable<Result> commitExamine(@Query("DJID") String djid,
                                                   @Query("WJBT") String wjbt,
                                                   @Query("TYPE") String type,
                                                   @Query("USER_ID") String user_id,
                                                   @Query("ORG_ID") String org_id,
                                                   @Query("smsNotify") String smsNotify);

    // 页面
    @Headers("url_name:user")
    @POST("app/Menu/getMenuUrlByCode.do")
    Observable<DataResult<String,String>>getBigData(@Query("menuCode") String menuCode);

    /**
     * Requests a token using the url_name value integrated; no other method in this interface uses
     * that value. It sends mobile, promiseKey and cId as query values. Its path has no .do suffix,
     * unlike the other endpoints. The reply is read as a DataResult typed with a String map and a
     * String.
     */
    @Headers("url_name:integrated")
    @POST("api/user/nocode_token")
    Observable<DataResult<Map<String,String>,String >>getIntegratedToken(@Query("mobile") String mobile,
                                                                         @Query("promiseKey") String promiseKey,
                                                                         @Query("cId") String cId);


    // 获取办理权限
    @GET("app/Menu/getMenuAndCodes.do")
    Observable<WorkNavBean> getMenuAndRole();

    // 发文分类
    // wjName：文件标题
    // gksx：公开属性（0：公开，2：非公开）
    // PRIORITY：紧急程度
    // lastStart： 上次类型
    // lastEnd：上次类型
    // status：状态（2：组织领导未个人处理，3：完结，4：作废）
    // isme：查询自己true，false
    // zqType： 组发文类型：1领导签批，2在办，3已发，4待阅，5督办
    // pageNum：页数
    @GET("app/zfbSendDocApp/docList.do")
    Observable<PageResult<MySendFileListBean>>myFileList(@Query("searchStr") String searchStr,
                                                         @Query("isme") String ismw,
                                                         @Query("gksx") String gksx,
                                                         @Query("JJCD") String priority,
                                                         @Query("lastStart") String lastStart,
                                                         @Query("lastEnd") String lastEnd,
                                                         @Query("status") String status,
                                                         @Query("zqType") String zqType,
                                                         @Query("pageNum") String pageNum);

    // 组发文 补充人员
    @Headers("url_name:user")
    @POST("app/zfbSendDocApp/editDoc.do")
    Observable<Result>addDisSignPerson(@Query("DJID") String DJID,
                                                     @Query("zqType") String zqType,
                                                     @Query("RYLX") String RYLX,
                                                     @Query("msgUsers") String msgUsers,
                                                     @Query("userList") String userList);
    // 发文处理 get请求
    @GET("app/zfbSendDocApp/docInfo.do")
    Observable<MySendDetailBean>mySendFileDetail(@Query("docId") String docId,
                                                                  @Query("zqType") String zqType);

    /**
     * Pages through the app/free listing, filtering by type, title (wjbt), status (wjzt) and a
     * start and end time (qssj, jssj); rows parse into FileDownListBean. The same app/free group
     * serves mySendDetail and fileDownComplete, which both identify a record by the djId key.
     * pageNum is a String here, unlike the int in getReceiveList, so the caller formats the number
     * itself, for example passing "1" for the first page.
     */
    @GET("app/free/getList.do")
    Observable<PageResult<FileDownListBean>>mySendFile(@Query("type") String type,
                                                                           @Query("wjbt") String wjbt,
                                                                           @Query("wjzt") String wjzt,
                                                                           @Query("qssj") String qssj,
                                                                           @Query("jssj") String jssj,
                                                                           @Query("pageNum") String pageNum);

    /**
     * Deletes a grouped outgoing document by POSTing zqType, DJID and title as query values. It
     * shares the zqType and DJID keys with setComplete, but the argument order differs: zqType,
     * DJID, title here, against zqType, status, DJID there. All of them are Strings, so a swapped
     * argument still compiles and is sent under the wrong key.
     */
    @Headers("url_name:user")
    @POST("app/zfbSendDocApp/delDoc.do")
    Observable<Result> mySendFileDel(@Query("zqType") String zqType,
                                                   @Query("DJID") String DJID,
                                                   @Query("title") String title);

    /**
     * Updates the status of a grouped outgoing document through updateDoc.do. DJID is the last
     * argument here. Passing the id second would send it as status, and the status value would be
     * sent as DJID.
     */
    @Headers("url_name:user")
    @POST("app/zfbSendDocApp/updateDoc.do")
    Observable<Result>setComplete(@Query("zqType") String zqType,
                                                @Query("status") String status,
                                                @Query("DJID") String DJID);


    /**
     * The Java parameter names do not match what is sent: the first argument goes out as docId and
     * the second as processStatus. The reply parses into CheHuiPersonBean.
     */
    @GET("app/zfbSendDocApp/qpUserList.do")
    Observable<CheHuiPersonBean> cheHuiList(@Query("docId") String DJID,
                                               @Query("processStatus") String type);

    /**
     * Fetches one app/free record by djId, the same key that fileDownComplete uses. The path is
     * spelled getDatails.do, and changing that spelling would change the route requested.
     */
    @GET("app/free/getDatails.do")
    Observable<CirDetailBean> mySendDetail(@Query("djId") String DJID);



    // 发文详情 正文页面pdf  组发文
    @Headers("url_name:user")
    @POST("app/documents/signZhengWenDetail.do")
    Observable<SendSignBean>getSendPdfPath(@Query("djid")String djid,
                                                       @Query("type")String type,
                                                       @Query("userId")String userId);

    // 传阅查询
    @Headers("url_name:user")
    @POST("app/documents/circulationList.do")
    Observable<PageResult<SignListBean>>getSignList(@Query("searchStr") String searchStr,
                                                    @Query("status") String status,
                                                    @Query("type") String type,
                                                    @Query("LWDWJB") String LWDWJB,
                                                    @Query("JJCD") String JJCD,
                                                    @Query("lastStart") String lastStart,
                                                    @Query("lastEnd") String lastEnd,
                                                    @Query("gksx") String gksx,
                                                    @Query("pageNum") String pageNum);




    /**
     * Posts to inspect/readList.do with the record's inspectId. TemplatePraise and TemplateDetail
     * send inspectId as a form field in the body, but this POST puts it in the query string.
     */
    @Headers("url_name:user")
    @POST("app/inspect/readList.do")
    Observable<SeePersonBean>seePersonList(@Query("inspectId") String DJID);

    // 发文列表
    @GET("app/upDoc/getList.do")
    Observable<PageResult<FileReportList>>fileReportList(@Query("wjbt") String wjbt,
                                                         @Query("pageNum") String pageNum,
                                                         @Query("showCount") String showCount);

    // 上级来文列表
    // wjbt：文件标题
    // showCount：条数
    // operationType：操作类型（1收文2发文）
    @GET("app/superDoc/getList.do")
    Observable<PageResult<SuperiorListBean>>superiorList(@Query("wjbt") String wjbt,
                                                         @Query("operationType") String operationType,
                                                         @Query("pageNum") String pageNum,
                                                         @Query("showCount") String showCount);


    // 删除文件
    @GET("app/documents/delete.do")
    Observable<Result> deleteFile(@Query("djid") String DJID,
                                                @Query("TYPE") String TYPE,
                                                @Query("title") String msgUsers);

    // 办理意见
    @Headers({"url_name:user", "Content-Type: application/json"})
    @POST("app/inspect/doComment.do")
    Observable<CommentSuccessBean> TemplateComment(@Body RequestBody body);

    @FormUrlEncoded
    @POST("app/inspect/doPraise.do")
    Observable<PraiseBean> TemplatePraise(@Field("inspectId")String inspectId);

    @FormUrlEncoded
    @POST
    Observable<PageResult<CurrencyListBean>> TemplateList(@Url String url,@FieldMap Map<String,Object> map);

    /**
     * Follows the same dynamic-URL pattern as TemplateList, but sends a single form field. The
     * Java parameter is named id, while the field key sent is inspectId.
     */
    @FormUrlEncoded
    @POST
    Observable<CurrencyDetailBean> TemplateDetail(@Url String url, @Field("inspectId")String id);

    /**
     * Marks an app/free record finished by djId and sends the summary text in the query string.
     * Retrofit URL-encodes that text, so non-ASCII text makes the URL much longer. For example,
     * each Chinese character becomes nine characters: three UTF-8 bytes, each written as %XX.
     */
    @GET("app/free/setStopType.do")
    Observable<Result> fileDownComplete(@Query("djId") String DJID,
                                                      @Query("summary") String summary);

    /**
     * Pages through personal documents, filtered by title (wjbt) and type (wjType). The time range
     * is sent under the keys qsjs and jssj, which are spelled differently from the qssj and jssj
     * keys in mySendFile.
     */
    @GET("app/myDoc/getList.do")
    Observable<PageResult<MyFileListBean>>getMyList(@Query("wjbt")String wjbt,
                                                    @Query("wjType")String wjType,
                                                    @Query("qsjs")String qsjs,
                                                    @Query("jssj")String jssj,
                                                    @Query("pageNum")String pageNum);

    /**
     * Fetches one personal document. It sends the same wjType key as getMyList, so the type used
     * to list a row can be sent again together with that row's djid.
     */
    @GET("app/myDoc/getDetail.do")
    Observable<MyFileDetBean>getMyFileDet(@Query("djid")String djid,
                                          @Query("wjType")String wjType);

    // 我的归档接口
    @GET("app/folder/getFolder.do")
    Observable<DataResult<Map<String,String >,FolderBean>> getUserFolder();

    /**
     * Creates an archive folder through a GET, with FOLDER_NAME in the query string, where
     * Retrofit URL-encodes it. The reply is a plain Result; getUserFolder is the call here that
     * returns folder data as FolderBean.
     */
    @GET("app/folder/addFolder.do")
    Observable<Result> addFolder(@Query("FOLDER_NAME") String FOLDER_NAME);

    /**
     * Pages through getFile.do results as FolderListBean rows, sending only pageNum.
     * getNoFolderList and getFolderList parse into the same bean, so one row type serves all three
     * lists.
     */
    @GET("app/folder/getFile.do")
    Observable<PageResult<FolderListBean>> getAllFileList(@Query("pageNum") String pageNum);

    /**
     * Returns the same page shape as getAllFileList, but from getNoFile.do, with the same
     * FolderListBean rows and the same pageNum-only request.
     */
    @GET("app/folder/getNoFile.do")
    Observable<PageResult<FolderListBean>> getNoFolderList(@Query("pageNum") String pageNum);

    /**
     * Sends the new name first and the folder id second. Both are Strings under different keys, so
     * only the argument order decides which value is the name and which is the id.
     */
    @GET("app/folder/editFolder.do")
    Observable<Result> FolderRename(@Query("FOLDER_NAME") String FOLDER_NAME,
                                                  @Query("FOLDER_ID") String FOLDER_ID);

    /**
     * This one-argument overload deletes the folder with the given id through delFolder.do. The
     * two-argument deleteFolder below calls removeData.do instead, so Java picks the endpoint
     * purely by the number of arguments.
     */
    @GET("app/folder/delFolder.do")
    Observable<Result> deleteFolder(@Query("FOLDER_ID") String FOLDER_ID);

    /**
     * Lists one folder's contents a page at a time. Although the Java parameter is named
     * FOLDER_NAME, its value is sent as folderId, so callers pass the folder id.
     */
    @GET("app/folder/getFolderDate.do")
    Observable<PageResult<FolderListBean>> getFolderList(@Query("folderId") String FOLDER_NAME,
                                                           @Query("pageNum") String pageNum);

    /**
     * Files a document into a folder. The argument order is folderId then djId, the reverse of the
     * two-argument deleteFolder and of moveToOther, which take djId first.
     */
    @GET("app/folder/addData.do")
    Observable<Result> addDataToFolder(@Query("folderId") String folderId,
                                                     @Query("djId") String DJID);

    /**
     * Removes a document from a folder through removeData.do rather than deleting a folder. djId
     * comes first, then folderId.
     */
    @GET("app/folder/removeData.do")
    Observable<Result> deleteFolder(@Query("djId") String DJID,
                                                  @Query("folderId") String folderId);

    /**
     * Moves a document between folders: the current folder is sent as folderId and the target as
     * newFolderId. A move from folder A to folder B is therefore moveToOther(djId, A, B).
     */
    @GET("app/folder/moveData.do")
    Observable<Result> moveToOther(@Query("djId") String DJID,
                                                 @Query("folderId") String oldFolderId,
                                                 @Query("newFolderId") String newFolderId);





    // 待办审批

    @GET("app/documents/approveList.do")
    @Headers("url_name:user")
    Observable<PageResult<Map<String,String>>> getExamineList(@Query("searchStr") String searchStr,
                                               @Query("type") String type,
                                               @Query("pageNum") String pageNum);
}
