/*
 * Sends the circle user-center requests: a user's profile page, further pages of that user's
 * topics, follow and unfollow, block and unblock, and a check on whether messaging is allowed.
 * Every public method builds a parameter string with the signed-in user from AppContext and a
 * target user. It encrypts that string with DESedeUtil under a key derived from the current
 * millisecond timestamp, then posts the bytes with OkHttpUtils to a URL that carries the same
 * timestamp. Each callback maps the outcome onto one presenter method, so the model keeps no state
 * beyond the presenter reference and its calls are independent of each other.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.usercenter;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleHome;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleUCenter;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShieldResult;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Model side of CircleUserContract; every method returns at once and reports its result later
 * through mPresenter.
 */
public class CircleUserModel implements CircleUserContract.CircleUserModel {
    /**
     * Receiver for every success and error callback below; it is set once in the constructor and
     * never null-checked, so the presenter passed in must not be null.
     */
    private CircleUserPresenter mPresenter;

    /**
     * Only stores the presenter; no request is made until one of the methods below is called.
     */
    public CircleUserModel(CircleUserPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 获取用户中心详情
     * @param username
     * @param dstUsername
     * @param lastId
     */
    @Override
    public void getCenterInfo(String username, String dstUsername, String lastId) {
        // Formats the current time as 17 digits: four for the year, two each for month, day, hour,
        // minute and second, and three for milliseconds. Each call creates its own formatter, so
        // concurrent requests never share one SimpleDateFormat instance.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String desKey = sdf.format(new Date());
        // The per-request key wraps the timestamp between a fixed prefix and suffix, and the same
        // desKey string is appended to the URL below, so both must come from this one value; two
        // calls in the same millisecond get identical keys.
        String keyValue = "YOUR_KEY_PREFIX" + desKey + "YOUR_KEY_SUFFIX";
        String apiUrl = "http://societyapi.example/api?timestamp=" + desKey;
        // The sender's name is read from AppContext under userName and cast to String; the method
        // name ucenter asks for the profile page, and lastId is sent unchanged as lastTopicId.
        String content = "siteId=174" +
                "&method=ucenter" +
                "&username=" + ((String) AppContext.getApp().getConValue("userName")) +
                "&dstUserName=" + dstUsername +
                "&lastTopicId=" + lastId;
        // The whole query string is encrypted with keyValue and posted as the body; the same
        // keyValue is also handed to the callback below along with the JSON serializer.
        String encryptContent = DESedeUtil.encryptMode(keyValue,content);

        // Posts raw bytes tagged with the context from ContextUtilts, which groups this request
        // with the others under that tag.
        OkHttpUtils.postByte()
                .url(apiUrl)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(encryptContent)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleUCenter>(new JsonGenericsSerializator(),keyValue) {
                    // A transport failure is logged and reported as error type 0.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", "" + e.getMessage());
                        mPresenter.getError(0, "网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonCircleUCenter response, int id) {
                        // Only code 200 passes the data to getSuccess; any other code is reported
                        // as type 1, so the presenter can tell a server-side rejection from a
                        // network failure.
                        if (response.getCode() == 200) {
                            mPresenter.getSuccess(response.getData());
                        } else {
                            mPresenter.getError(1, "解析异常，加载失败！");
                        }
                    }
                });
    }

    /**
     * 加载更多
     * @param username
     * @param dstUsername
     * @param lastId
     */
    @Override
    public void getMoreInfo(String username, String dstUsername, String lastId) {
        // Same request scheme as getCenterInfo, differing only in the method name moreUserTopic
        // and the response type JsonCircleHome; lastId is again sent as lastTopicId.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String desKey = sdf.format(new Date());
        String keyValue = "YOUR_KEY_PREFIX" + desKey + "YOUR_KEY_SUFFIX";
        String apiUrl = "http://societyapi.example/api?timestamp=" + desKey;
        String content = "siteId=174" +
                "&method=moreUserTopic" +
                "&username=" + ((String) AppContext.getApp().getConValue("userName")) +
                "&dstUserName=" + dstUsername +
                "&lastTopicId=" + lastId;
        // Encrypted under this call's own key, because every call formats a fresh timestamp and no
        // key is kept between calls.
        String encryptContent = DESedeUtil.encryptMode(keyValue,content);

        OkHttpUtils.postByte()
                .url(apiUrl)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(encryptContent)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleHome>(new JsonGenericsSerializator(),keyValue) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", "" + e.getMessage());
                        // A network failure here and a non-200 code below both report type 2,
                        // unlike getCenterInfo, which uses separate types for them.
                        mPresenter.getError(2,"网络异常，获取失败！");
                    }

                    @Override
                    public void onResponse(JsonCircleHome response, int id) {
                        if (response.getCode() == 200) {
                            // A null or empty list with code 200 is reported as type 3 with the
                            // text no more, not as success, so the caller can treat it as the end
                            // of the topics instead of appending nothing.
                            if(response.getData() != null && response.getData().size() > 0) {
                                // The list passes through a raw List cast, so its element type is
                                // not checked at this point.
                                mPresenter.setMoreInfo((List) response.getData());
                            } else {
                                mPresenter.getError(3,"no more");
                            }
                        } else {
                            mPresenter.getError(2,"解析异常，获取失败！");
                        }
                    }
                });
    }

    /**
     * 关注
     * @param dstUserName
     */
    @Override
    public void doFollow(String dstUserName) {
        // doFollow, undoFollow, doBlock and undoBlock share one shape: the same key and URL
        // scheme, a body with the method name and dstUsername (lower-case n, unlike the
        // dstUserName key in the two page requests), and a BaseBean response.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String desKey = sdf.format(new Date());
        String keyValue = "YOUR_KEY_PREFIX" + desKey + "YOUR_KEY_SUFFIX";
        String apiUrl = "http://societyapi.example/api?timestamp=" + desKey;
        String content = "siteId=174" +
                "&method=follow" +
                "&username=" + ((String) AppContext.getApp().getConValue("userName")) +
                "&dstUsername=" + dstUserName;
        String encryptContent = DESedeUtil.encryptMode(keyValue,content);

        OkHttpUtils.postByte()
                .url(apiUrl)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(encryptContent)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(),keyValue) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", "" + e.getMessage());
                        mPresenter.followError("网络异常，关注失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // Only code 200 counts as success; a network failure and any other code
                        // both end in followError and differ only in their message text.
                        if (response.getCode() == 200) {
                            mPresenter.followSuccess("关注成功！");
                        } else {
                            mPresenter.followError("解析异常，关注失败！");
                        }
                    }
                });
    }

    /**
     * 取消关注
     * @param dstUserName
     */
    @Override
    public void undoFollow(String dstUserName) {
        // Same as doFollow but with the method unfollow; outcomes go to unFollowSuccess and
        // unFollowError.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String desKey = sdf.format(new Date());
        String keyValue = "YOUR_KEY_PREFIX" + desKey + "YOUR_KEY_SUFFIX";
        String apiUrl = "http://societyapi.example/api?timestamp=" + desKey;
        String content = "siteId=174" +
                "&method=unfollow" +
                "&username=" + ((String) AppContext.getApp().getConValue("userName")) +
                "&dstUsername=" + dstUserName;
        String encryptContent = DESedeUtil.encryptMode(keyValue,content);

        OkHttpUtils.postByte()
                .url(apiUrl)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(encryptContent)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(),keyValue) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", "" + e.getMessage());
                        mPresenter.unFollowError("网络异常，取关失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // As in doFollow, any code other than 200 is treated as a failure.
                        if (response.getCode() == 200) {
                            mPresenter.unFollowSuccess("取关成功！");
                        } else {
                            mPresenter.unFollowError("解析异常，取关失败！");
                        }
                    }
                });
    }

    /**
     * 屏蔽
     * @param dstUsername
     */
    @Override
    public void doBlock(String dstUsername) {
        // Same as doFollow but with the method block; outcomes go to blockSuccess and blockError.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String desKey = sdf.format(new Date());
        String keyValue = "YOUR_KEY_PREFIX" + desKey + "YOUR_KEY_SUFFIX";
        String apiUrl = "http://societyapi.example/api?timestamp=" + desKey;
        String content = "siteId=174" +
                "&method=block" +
                "&username=" + ((String) AppContext.getApp().getConValue("userName")) +
                "&dstUsername=" + dstUsername;
        String encryptContent = DESedeUtil.encryptMode(keyValue,content);

        OkHttpUtils.postByte()
                .url(apiUrl)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(encryptContent)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(),keyValue) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", "" + e.getMessage());
                        mPresenter.blockError("网络异常，屏蔽失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.blockSuccess("您已屏蔽该用户！");
                        } else {
                            mPresenter.blockError("解析异常，屏蔽失败！");
                        }
                    }
                });
    }

    /**
     * 取消屏蔽
     * @param dstUsername
     */
    @Override
    public void undoBlock(String dstUsername) {
        // Same as doFollow but with the method unblock; success goes to unBlockSuceess and
        // failures to unBlockError.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String desKey = sdf.format(new Date());
        String keyValue = "YOUR_KEY_PREFIX" + desKey + "YOUR_KEY_SUFFIX";
        String apiUrl = "http://societyapi.example/api?timestamp=" + desKey;
        String content = "siteId=174" +
                "&method=unblock" +
                "&username=" + ((String) AppContext.getApp().getConValue("userName")) +
                "&dstUsername=" + dstUsername;
        String encryptContent = DESedeUtil.encryptMode(keyValue,content);

        OkHttpUtils.postByte()
                .url(apiUrl)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(encryptContent)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(),keyValue) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", "" + e.getMessage());
                        mPresenter.unBlockError("网络异常，取消失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.unBlockSuceess("解除屏蔽成功！");
                        } else {
                            mPresenter.unBlockError("解析异常，取消失败！");
                        }
                    }
                });
    }

    /**
     * 检查屏蔽人员
     * @param dstUsername
     */
    @Override
    public void checkShield(String dstUsername) {
        // Sends the method mailPermit for the signed-in user and dstUsername; the answer arrives
        // through checkResult, where 1 means messaging is allowed and 0 means it is not, together
        // with the text to show.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String desKey = sdf.format(new Date());
        String keyValue = "YOUR_KEY_PREFIX" + desKey + "YOUR_KEY_SUFFIX";
        String apiUrl = "http://societyapi.example/api?timestamp=" + desKey;
        String content = "siteId=174" +
                "&method=mailPermit" +
                "&username=" + ((String) AppContext.getApp().getConValue("userName")) +
                "&dstUsername=" + dstUsername;
        String encryptContent = DESedeUtil.encryptMode(keyValue,content);

        OkHttpUtils.postByte()
                .url(apiUrl)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(encryptContent)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonShieldResult>(new JsonGenericsSerializator(),keyValue) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", "" + e.getMessage());
                        // A network failure also yields 0, so the caller handles it the same way
                        // as a refusal.
                        mPresenter.checkResult(0, "网络异常，稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonShieldResult response, int id) {
                        if (response.getCode() == 200) {
                            // With code 200, defriend is checked before gag, so when both flags
                            // are set the user sees the refusal text, not the muted one;
                            // checkResult receives 1 only when neither flag is set.
                            if (response.getData().isDefriend()) {
                                mPresenter.checkResult(0, "对不起，对方拒绝和你聊天！");
                            } else if (response.getData().isGag()) {
                                mPresenter.checkResult(0, "对不起，管理员禁言了你！");
                            } else {
                                mPresenter.checkResult(1, "success");
                            }
                        } else {
                            // Other codes are turned into display text by
                            // LoginUtils.getCircleMessage and reported as 0.
                            mPresenter.checkResult(0, LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }
}
