// Stand-in server, uploads (not the real server): an uploaded image is kept in memory and served back by its path.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Base64;

class UploadApi {
    static void install(final StandInServer s) {
        // NetIncomeUploadImgFileBean: imgData (base64), fileName, fileType -> UploadImgBackMsgBean {path, affix_id}
        s.route("/service/upload/uploadImgFileThumb", r -> {
            byte[] img;
            try {
                img = Base64.getMimeDecoder().decode(r.str("imgData"));
            } catch (IllegalArgumentException e) {
                throw new StandInServer.ApiError(10002, "图片数据错误");
            }
            if (img.length == 0) throw new StandInServer.ApiError(10002, "图片数据错误");
            String id = s.nextId("affixes", "affix_id");
            String path = "/upload/" + id + "_" + r.opt("fileName", "img.jpg").replaceAll("[^\\w.]", "");
            s.files.put(path, img);
            JSONObject a = new JSONObject(true);
            a.put("affix_id", id);
            a.put("path", path);
            s.table("affixes").add(a);
            JSONObject out = new JSONObject(true);
            out.put("affix_id", id);
            out.put("path", r.url(path));
            return out;
        });
    }
}
