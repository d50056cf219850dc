/*
 * Turns a Retrofit response body into T in two passes over the same text. First a
 * PassportCustomData read decides whether the server reported an error, and then the TypeAdapter
 * builds the result. The body is read once into a String, and both passes parse that copy. A parse
 * failure in the first pass propagates as Gson's exception.
 */
package com.welrivel.chengdueye.core.converter;

import android.text.TextUtils;

import com.welrivel.chengdueye.bean.PassportCustomData;
import com.welrivel.chengdueye.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

@SuppressWarnings("NullableProblems")
final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String string = value.string();
        LogUtils.d(string);
        PassportCustomData customData = gson.fromJson(string, PassportCustomData.class);
        try {

            // An empty status, "0" or "success" counts as success, and so does any non-empty type.
            // For example, status "1" with an empty type throws, while status "1" with type "x"
            // falls through to the normal parse.
            if (!TextUtils.isEmpty(customData.status)
                    && !customData.status.equals("0")
                    && !customData.status.equals("success")
                    && TextUtils.isEmpty(customData.type)) {
                // msg is preferred over message, and when both are empty the exception gets a
                // fixed default text; a non-empty url is attached either way.
                if (TextUtils.isEmpty(customData.msg)) {
                    ResultException resultException= new ResultException(customData.status,
                            TextUtils.isEmpty(customData.message)?"数据异常":customData.message);
                    if (!TextUtils.isEmpty(customData.url)){
                        resultException.setOtherMsg(customData.url);
                    }

                    throw resultException;
                } else {
                    ResultException resultException= new ResultException(customData.status, customData.msg);
                    if (!TextUtils.isEmpty(customData.url)){
                        resultException.setOtherMsg(customData.url);
                    }
                    throw resultException;
                }
            }
            return adapter.fromJson(string);
        } finally {
            // Runs whether a ResultException was thrown or the adapter returned, so the body is
            // released on both paths.
            value.close();
        }


    }
}
