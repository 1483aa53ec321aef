/*
 * Carries out the network side of the circle topic detail screen: loading a topic and its replies,
 * following the author, liking and unliking, posting a reply, deleting a reply or the topic, and
 * checking whether the user may message another user. Each method builds the same envelope from
 * scratch: a millisecond timestamp, an accessKey that embeds it, and a timestamped URL. It also
 * builds a query-style string holding siteId, method and the stored userName, which
 * DESedeUtil.encryptMode turns into the posted body. A DeCodeGenericsCallback holding the same
 * accessKey parses the reply, and each outcome is routed to one presenter method. The only state
 * kept between calls is the presenter, so the class imposes no call order.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.detail;

import android.net.Uri;
import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleDetail;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCirclePost;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShieldResult;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class CircleDetailModel implements CircleDetailContract.CircleDetailModel {

    /**
     * Sole recipient of all outcomes from the callbacks below; it is set in the constructor and
     * must be non-null before any response arrives.
     */
    private CircleDetailPresenter mPresenter;

    public CircleDetailModel(CircleDetailPresenter presenter){
        this.mPresenter = presenter;
    }

    @Override
    public void getDetail(String topicId) {
        // Seventeen digits, year through milliseconds; the same string is sent in the URL and
        // built into accessKey, so calls made in different milliseconds use different keys.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        String accessKey = "YOUR_KEY_PREFIX"+time+"YOUR_KEY_SUFFIX";
        String url = "http://api.example/api?timestamp="+time;
        // The sender is read from the app-wide userName value on every call, so a change of login
        // applies from the next request on.
        String username = (String)AppContext.getApp().getConValue("userName");
        // method names the server operation; the reply's code decides between setDetail and
        // setError.
        String data = "siteId=174&method=topicInfo&username="+username+"&topicId="+topicId;
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(accessKey,data))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                //自定义的一个callback
                .execute(new DeCodeGenericsCallback<JsonCircleDetail>(new JsonGenericsSerializator(),accessKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only calls that were not canceled report errors. Error kind 0 marks a
                        // transport or parse failure, while kind 1 below marks a non-200 code from
                        // the server.
                        if (!call.isCanceled()) {
                            // Log.e receives the text null rather than a null message when the
                            // exception has none.
                            Log.e("error_http", e.getMessage() == null ? "null" : e.getMessage());
                            mPresenter.setError(0,"网络异常，解析失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonCircleDetail response, int id) {
                        // 200 is the only success code; any other value is turned into text by
                        // LoginUtils.getCircleMessage.
                        if (response.getCode() == 200){
                            mPresenter.setDetail(response.getData());
                        }else {
                            mPresenter.setError(1,LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    @Override
    public void getComment(String topicId, String lastId) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        String accessKey = "YOUR_KEY_PREFIX"+time+"YOUR_KEY_SUFFIX";
        String url = "http://api.example/api?timestamp="+time;
        String username = (String)AppContext.getApp().getConValue("userName");
        // lastId is forwarded unchanged as lastPostId alongside the topicId.
        String data = "siteId=174&method=getPostInfo&username="+username+"&topicId="+topicId+"&lastPostId="+lastId;
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(accessKey,data))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                //自定义的一个callback
                .execute(new DeCodeGenericsCallback<JsonCirclePost>(new JsonGenericsSerializator(),accessKey) {
                    // Errors are reported here even for canceled calls. Transport and server
                    // failures share error kind 2, so the presenter cannot tell them apart by
                    // kind.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", e.getMessage() == null ? "null" : e.getMessage());
                        mPresenter.setError(2,"网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonCirclePost response, int id) {
                        if (response.getCode() == 200){
                            // getData is cast to a raw List before it is handed to setComment.
                            mPresenter.setComment((List) response.getData());
                        }else {
                            mPresenter.setError(2,LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    /**
     * Follows dstUserName on behalf of the stored user. A 200 reply gives followSuccess with a
     * fixed message; anything else gives followError.
     */
    @Override
    public void doFollow(String dstUserName) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        String accessKey = "YOUR_KEY_PREFIX"+time+"YOUR_KEY_SUFFIX";
        String url = "http://api.example/api?timestamp="+time;
        String username = (String)AppContext.getApp().getConValue("userName");
        String data = "siteId=174&method=follow&username="+username+"&dstUsername="+dstUserName;
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(accessKey,data))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                //自定义的一个callback
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(),accessKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", e.getMessage() == null ? "null" : e.getMessage());
                       mPresenter.followError("网络异常，关注失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200){
                            mPresenter.followSuccess("关注成功！");
                        }else {
                            mPresenter.followError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    /**
     * Likes a topic. On a non-200 code, the raw code and the server message are logged under
     * error_love before the mapped text goes to doLoveError.
     */
    @Override
    public void doLove(String topicId) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        String accessKey = "YOUR_KEY_PREFIX"+time+"YOUR_KEY_SUFFIX";
        String url = "http://api.example/api?timestamp="+time;
        String username = (String)AppContext.getApp().getConValue("userName");
        String data = "siteId=174&method=loveTopic&username="+username+"&topicId="+topicId;
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(accessKey,data))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                //自定义的一个callback
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(),accessKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", e.getMessage() == null ? "null" : e.getMessage());
                        mPresenter.doLoveError("网络异常，点赞失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200){
                            mPresenter.doLoveSuccess();
                        }else {
                            Log.e("error_love",response.getCode()+","+response.getMessage());
                            mPresenter.doLoveError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    /**
     * Mirrors doLove with method cancleLove, reporting through undoLoveSuccess and undoLoveError
     * and logging failures under the same error_love tag.
     */
    @Override
    public void undoLove(String topicId) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        String accessKey = "YOUR_KEY_PREFIX"+time+"YOUR_KEY_SUFFIX";
        String url = "http://api.example/api?timestamp="+time;
        String username = (String)AppContext.getApp().getConValue("userName");
        String data = "siteId=174&method=cancleLove&username="+username+"&topicId="+topicId;
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(accessKey,data))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                //自定义的一个callback
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(),accessKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", e.getMessage() == null ? "null" : e.getMessage());
                        mPresenter.undoLoveError("网络异常，取消失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200){
                            mPresenter.undoLoveSuccess();
                        }else {
                            Log.e("error_love",response.getCode()+","+response.getMessage());
                            mPresenter.undoLoveError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    /**
     * Posts a reply to a topic. dstUsername is sent as reply and is final because the response
     * callback reads it to choose the success kind.
     */
    @Override
    public void sendMessage(String topicId, String content, final String dstUsername) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        String accessKey = "YOUR_KEY_PREFIX"+time+"YOUR_KEY_SUFFIX";
        String url = "http://api.example/api?timestamp="+time;
        String username = (String)AppContext.getApp().getConValue("userName");
        // Content is percent-encoded with Uri.encode so that an & or = typed by the user stays
        // inside the content value.
        String data = "siteId=174&method=createPost&username="+username+"&topicId="+topicId+"&content="+Uri.encode(content)+"&reply="+dstUsername;
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(accessKey,data))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                //自定义的一个callback
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(),accessKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", e.getMessage() == null ? "null" : e.getMessage());
                        mPresenter.commentError("网络异常，评论失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200){
                            // Kind 1 is reported when dstUsername is non-empty (a reply aimed at a
                            // named user), otherwise kind 0; for example, an empty name gives
                            // commentSuccess with 0.
                            if (StringUtils.isNotEmpty(dstUsername)) {
                                mPresenter.commentSuccess("评论成功！",1);
                            }else {
                                mPresenter.commentSuccess("评论成功！",0);
                            }
                        }else if (response.getCode() == 155){
                            mPresenter.commentError("您已经被管理员限制言论！");
                        }else {
                            mPresenter.commentError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    /**
     * Deletes one reply by postId. Any non-200 code gets the same fixed message, saying the reply
     * may already be gone and asking for a refresh, instead of the mapped server text. Transport
     * errors are reported without logging.
     */
    @Override
    public void deleteComment(String postId) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        String accessKey = "YOUR_KEY_PREFIX"+time+"YOUR_KEY_SUFFIX";
        String url = "http://api.example/api?timestamp="+time;
        String username = (String)AppContext.getApp().getConValue("userName");
        String data = "siteId=174&method=deletePost&username="+username+"&postId="+postId;
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(accessKey,data))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                //自定义的一个callback
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(),accessKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.deleteError("网络异常，删除失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200){
                            mPresenter.deleteSuccess();
                        }else {
                            mPresenter.deleteError("评论或已删除，请刷新后重试！");
                        }
                    }
                });
    }

    /**
     * Deletes the whole topic, sending the parameter topic as topicId. As in deleteComment, every
     * non-200 code collapses into one fixed message.
     */
    @Override
    public void deleteTopic(String topic) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        String accessKey = "YOUR_KEY_PREFIX"+time+"YOUR_KEY_SUFFIX";
        String url = "http://api.example/api?timestamp="+time;
        String username = (String)AppContext.getApp().getConValue("userName");
        String data = "siteId=174&method=deleteTopic&username="+username+"&topicId="+topic;
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(accessKey,data))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                //自定义的一个callback
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(),accessKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Concatenating with an empty string turns a null message into the text
                        // null.
                        Log.e("error_http",""+e.getMessage());
                        mPresenter.deleteTopicError("网络异常，删除失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200){
                            mPresenter.deleteTopicSuccess();
                        }else {
                            mPresenter.deleteTopicError("该主题或已删除，删除失败！");
                        }
                    }
                });
    }

    /**
     * Asks the server, through method mailPermit, whether the current user may message
     * dstUsername. checkResult receives 1 for allowed and 0 for refused or failed.
     */
    @Override
    public void checkShield(String dstUsername) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        String accessKey = "YOUR_KEY_PREFIX"+time+"YOUR_KEY_SUFFIX";
        String url = "http://api.example/api?timestamp="+time;
        String username = (String)AppContext.getApp().getConValue("userName");
        String data = "siteId=174&method=mailPermit&username="+ username+"&dstUsername="+dstUsername;
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(accessKey,data))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                //自定义的一个callback
                .execute(new DeCodeGenericsCallback<JsonShieldResult>(new JsonGenericsSerializator(),accessKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http",""+e.getMessage());
                        mPresenter.checkResult(0,"网络异常，稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonShieldResult response, int id) {
                        if (response.getCode() == 200){
                            // The order matters: if both flags are set, the defriend message wins
                            // over the gag message. Only when neither is set does the result
                            // become 1 with the text success.
                            if (response.getData().isDefriend()){
                                mPresenter.checkResult(0,"对不起，对方拒绝和你聊天！");
                            }else if (response.getData().isGag()){
                                mPresenter.checkResult(0,"对不起，管理员禁言了你！");
                            }else {
                                mPresenter.checkResult(1,"success");
                            }
                        }else {
                            // A non-200 code also counts as a refusal (0) and carries the mapped
                            // server message.
                            mPresenter.checkResult(0,LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }
}
