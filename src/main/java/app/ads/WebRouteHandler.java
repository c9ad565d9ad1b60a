package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.config.BuildInfo;

import app.sync2.FileVariant;
import app.sync2.JsonConfig;
import app.sync2.Repository;
import app.sync2.RepositoryAlbum;
import app.sync2.RepositoryFile;

import app.models.AlbumListResponse;
import app.models.WebApiAlbum;
import app.models.WebApiAlbumListRequest;
import app.models.WebApiFile;
import app.models.WebApiFileListRequest;
import app.models.WebApiFileListResponse;
import app.models.WebApiLoginRequest;
import app.models.WebApiLoginResponse;
import app.models.WebApiLogoutResponse;
import app.models.WebApiOkResponse;
import app.models.WebApiTimelineListRequest;
import app.models.WebApiUploadJsonRequest;

import app.ui.ActivityTracker;

import app.util.Base64Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.http4k.lens.LensFailure;

import http.core.t_2;
import http.core.v_2;

/**
 * Each instance serves one route, chosen by id. b(Object) casts its argument to the request,
 * switches on id and returns that route's response.
 */
public final class WebRouteHandler implements n9.l_2 {
    public final int id;
    public final WebApiServer api;
    public final Context context;

    public WebRouteHandler(WebApiServer api, Context context, int id) {
        this.id = id;
        this.api = api;
        this.context = context;
    }

    /**
     * Album list route (id 8). It decodes a WebApiAlbumListRequest from the body and builds the
     * album list only when checkToken returns null.
     */
    private final Object listAlbums(Object obj) {
        ta.r request = (ta.r) obj;
        t_2 response;
        try {
            String body = (String) B6.a_2.F(ta.c_2.d).d().a(request);
            M9.c_2 json = JsonConfig.json;
            // A null result means the token passed. Any other value is already the error response
            // and is returned unchanged.
            response = api.checkToken(((WebApiAlbumListRequest) json.a(WebApiAlbumListRequest.Companion.serializer(), body)).token);
            if (response == null) {
                ArrayList list = new ArrayList<>();
                AlbumListResponse albumListResponse = new AlbumListResponse();
                albumListResponse.albums = list;
                Repository repository = Repository.instance;
                // With no repository instance the reply is still a success, carrying an empty
                // albums list.
                if (repository != null) {
                    for (RepositoryAlbum album : (ArrayList<RepositoryAlbum>) repository.albums) {
                        List albums = albumListResponse.albums;
                        UUID albumId = album.id;
                        String name = album.getName();
                        WebApiAlbum webApiAlbum = new WebApiAlbum();
                        webApiAlbum.id = albumId;
                        webApiAlbum.name = name;
                        albums.add(webApiAlbum);
                    }
                }
                String str;
                try {
                    // An encoding failure is logged only in debug builds. It leaves str null, and
                    // that null is passed to jsonResponse as it is.
                    str = JsonConfig.json.b(AlbumListResponse.Companion.serializer(), albumListResponse);
                } catch (IllegalArgumentException e) {
                    if (o9.i_2.a(BuildInfo.buildType, "debug")) {
                        Log.e("JsonService", "JsonService encodeToString Failure: " + e);
                    }
                    str = null;
                }
                response = WebApiServer.jsonResponse(str);
            }
        } catch (IllegalArgumentException e) {
            response = WebApiServer.errorResponse(v_2.y, "JsonError", "Json Decode Error！");
        }
        return response;
    }

    /**
     * Files of one album (id 9). Token and decode handling match listAlbums.
     */
    private final Object listAlbumFiles(Object obj) {
        ta.r request = (ta.r) obj;
        t_2 response;
        try {
            String body = (String) B6.a_2.F(ta.c_2.d).d().a(request);
            M9.c_2 json = JsonConfig.json;
            WebApiFileListRequest webApiFileListRequest = (WebApiFileListRequest) json.a(WebApiFileListRequest.Companion.serializer(), body);
            response = api.checkToken(webApiFileListRequest.token);
            if (response == null) {
                WebApiFileListResponse webApiFileListResponse = new WebApiFileListResponse();
                Repository repository = Repository.instance;
                if (repository != null) {
                    ArrayList items = repository.items;
                    ArrayList albumItems = new ArrayList<>();
                    // Items are filtered first and mapped afterwards, so the reply keeps the
                    // repository's item order.
                    for (Object item : items) {
                        if (o9.i_2.a(((RepositoryFile) item).album.id, webApiFileListRequest.albumID)) {
                            albumItems.add(item);
                        }
                    }
                    for (RepositoryFile repositoryFile : (ArrayList<RepositoryFile>) albumItems) {
                        // Each file is reported with the mime type of its data variant, never the
                        // thumb.
                        webApiFileListResponse.files.add(new WebApiFile(repositoryFile.id, repositoryFile.getMimeType(FileVariant.data)));
                    }
                }
                String str;
                try {
                    str = JsonConfig.json.b(WebApiFileListResponse.Companion.serializer(), webApiFileListResponse);
                } catch (IllegalArgumentException e) {
                    if (o9.i_2.a(BuildInfo.buildType, "debug")) {
                        Log.e("JsonService", "JsonService encodeToString Failure: " + e);
                    }
                    str = null;
                }
                response = WebApiServer.jsonResponse(str);
            }
        } catch (IllegalArgumentException e) {
            response = WebApiServer.errorResponse(v_2.y, "JsonError", "Json Decode Error！");
        }
        return response;
    }

    @Override
    public final Object b(Object obj) {
        try {
            switch (this.id) {
                // Id 0 sends the "file" variant as an attachment. Id 10 sends "thumb" inline, and
                // every other unlisted id sends "file" inline.
                case 0:
                    {
                        ta.r request = (ta.r) obj;
                        return api.serveFile(request, "file", "attachment");
                    }
                // Streaming upload. Token, filename and albumID come from the query string, and
                // the file bytes come from the raw body.
                case 1:
                    {
                        ta.r request = (ta.r) obj;
                        Log.d("WEBACCESS", "POST " + request.getUri());
                        t_2 response;
                        try {
                            // lets javac accept the catch of the checked LensFailure below
                            if (false) {
                                throw (LensFailure) null;
                            }
                            va.t_2 query = va.t_2.f;
                            // A LensFailure from any of the query lenses becomes an InvalidParams
                            // reply with status v_2.y.
                            response = api.checkToken((String) g.a_2.x(query, "token").b(request));
                            if (response == null) {
                                Log.d("WEBACCESS", "POST apiRepositoryUploadStream read begin " + request.getUri());
                                String contentType = request.Z("Content-Type");
                                // A missing Content-Type falls back to application/octet-stream.
                                String mimeType = contentType == null ? "application/octet-stream" : contentType;
                                String contentLength = request.Z("Content-Length");
                                // A missing Content-Length gives 0. A non-numeric value throws
                                // NumberFormatException, which this case's catch does not cover,
                                // so it leaves b.
                                long length = contentLength != null ? Long.parseLong(contentLength) : 0L;
                                String fileNameParam = (String) g.a_2.r(query, "filename").b(request);
                                String fileName = fileNameParam == null ? "" : fileNameParam;
                                String albumIdParam = (String) g.a_2.r(query, "albumID").b(request);
                                String albumId = albumIdParam == null ? "" : albumIdParam;
                                // uuid stays null when albumID is absent (the "" fallback fails to
                                // parse) or malformed. That null is passed on to addStream.
                                UUID uuid = null;
                                try {
                                    uuid = UUID.fromString(albumId);
                                } catch (IllegalArgumentException e) {
                                    // a missing or malformed albumID leaves uuid null
                                }
                                InputStream stream = request.s().t();
                                Log.d("WEBACCESS", "POST apiRepositoryUploadStream read end " + request.getUri());
                                Repository repository = Repository.instance;
                                if (repository == null) {
                                    // The error code string ReposityLocked is sent exactly as
                                    // written here and in ids 5 and 6.
                                    response = WebApiServer.errorResponse(v_2.X, "ReposityLocked", "");
                                } else {
                                    Serializable result = repository.addStream(context, uuid, stream, mimeType, length, fileName);
                                    // Any result that is not an a9.i_2 counts as success and gets
                                    // a bodiless v_2.h response. Otherwise the Throwable taken
                                    // from result supplies the message, and it is empty when there
                                    // is none.
                                    if (!(result instanceof a9.i_2)) {
                                        response = ta.q_2.c(v_2.h);
                                    } else {
                                        Throwable error = a9.j.a(result);
                                        if (error != null) {
                                            String message = error.getMessage();
                                            response = WebApiServer.errorResponse(v_2.X, "UploadFailed", message != null ? message : "");
                                        } else {
                                            response = WebApiServer.errorResponse(v_2.X, "UploadFailed", "");
                                        }
                                    }
                                }
                            }
                        } catch (LensFailure failure) {
                            response = WebApiServer.errorResponse(v_2.y, "InvalidParams", "Invalid Params!");
                        }
                        return response;
                    }
                // Timeline route. It lists every repository item with no album filter and uses the
                // same response type as id 9.
                case 2:
                    {
                        ta.r request = (ta.r) obj;
                        t_2 response;
                        try {
                            String body = (String) B6.a_2.F(ta.c_2.d).d().a(request);
                            M9.c_2 json = JsonConfig.json;
                            response = api.checkToken(((WebApiTimelineListRequest) json.a(WebApiTimelineListRequest.Companion.serializer(), body)).token);
                            if (response == null) {
                                WebApiFileListResponse webApiFileListResponse = new WebApiFileListResponse();
                                Repository repository = Repository.instance;
                                if (repository != null) {
                                    for (RepositoryFile repositoryFile : (ArrayList<RepositoryFile>) repository.items) {
                                        List files = webApiFileListResponse.files;
                                        UUID fileId = repositoryFile.id;
                                        String mimeType = repositoryFile.getMimeType(FileVariant.data);
                                        files.add(new WebApiFile(fileId, mimeType));
                                    }
                                }
                                String str;
                                try {
                                    str = JsonConfig.json.b(WebApiFileListResponse.Companion.serializer(), webApiFileListResponse);
                                } catch (IllegalArgumentException e) {
                                    if (o9.i_2.a(BuildInfo.buildType, "debug")) {
                                        Log.e("JsonService", "JsonService encodeToString Failure: " + e);
                                    }
                                    str = null;
                                }
                                response = WebApiServer.jsonResponse(str);
                            }
                        } catch (IllegalArgumentException e) {
                            response = WebApiServer.errorResponse(v_2.y, "JsonError", "Json Decode Error！");
                        }
                        return response;
                    }
                // Returns one whole file in memory, inline, with headers that forbid caching and
                // byte ranges.
                case 3:
                    {
                        ta.r request = (ta.r) obj;
                        t_2 response;
                        try {
                            // lets javac accept the catch of the checked LensFailure below
                            if (false) {
                                throw (LensFailure) null;
                            }
                            va.t_2 query = va.t_2.f;
                            response = api.checkToken((String) g.a_2.x(query, "token").b(request));
                            if (response == null) {
                                String idParam = (String) g.a_2.x(query, "id").b(request);
                                UUID uuid;
                                // A missing id and an unparsable id both end in the InvalidId
                                // reply.
                                if (idParam != null) {
                                    try {
                                        uuid = UUID.fromString(idParam);
                                    } catch (IllegalArgumentException e) {
                                        uuid = null;
                                    }
                                } else {
                                    uuid = null;
                                }
                                if (uuid == null) {
                                    response = WebApiServer.errorResponse(v_2.y, "InvalidId", "Invalid ID！");
                                } else {
                                    Repository repository = Repository.instance;
                                    RepositoryFile findItem;
                                    if (repository != null) {
                                        findItem = repository.findItem(uuid);
                                    } else {
                                        findItem = null;
                                    }
                                    // A missing repository and an unknown id both give NotFound.
                                    if (findItem == null) {
                                        response = WebApiServer.errorResponse(v_2.D, "NotFound", "File Not Found！");
                                    } else {
                                        FileVariant fileVariant;
                                        if ("file".equals("thumb")) {
                                            fileVariant = FileVariant.thumb;
                                        } else {
                                            if (!"file".equals("data")) {
                                                return WebApiServer.errorResponse(v_2.y, "InvalidType", "Invalid Type!");
                                            }
                                            fileVariant = FileVariant.data;
                                        }
                                        String mimeType = findItem.getMimeType(fileVariant);
                                        byte[] bytes;
                                        try {
                                            // The file length is narrowed to int, and the whole
                                            // file is read in one chunk from offset 0. A short
                                            // read, an IOException or an IllegalArgumentException
                                            // sets bytes to null.
                                            int length = (int) findItem.getFile(fileVariant).length();
                                            bytes = new byte[length];
                                            if (findItem.readChunk(fileVariant, 0L, bytes, 0, length) != length) {
                                                bytes = null;
                                            }
                                        } catch (IOException | IllegalArgumentException e) {
                                            bytes = null;
                                        }
                                        ta.j headers = ta.q_2.c(v_2.h).c("Content-Type", mimeType)
                                                .c("Cache-Control", "no-cache, no-store, must-revalidate")
                                                .c("Pragma", "no-cache").c("Expires", "0").c("Accept-Ranges", "none")
                                                .c("Content-Disposition",
                                                "inline;filename=\"" + URLEncoder.encode(findItem.getName(), "utf-8") + "\"");
                                        ByteBuffer wrap = ByteBuffer.wrap(bytes);
                                        ta.h_2 body;
                                        if (wrap.hasArray()) {
                                            body = new ta.h_2(wrap);
                                        } else {
                                            byte[] copy = new byte[wrap.remaining()];
                                            wrap.get(copy);
                                            body = new ta.h_2(ByteBuffer.wrap(copy));
                                        }
                                        response = ta.j.i(headers, null, body, 11);
                                    }
                                }
                            }
                        } catch (LensFailure failure) {
                            response = WebApiServer.errorResponse(v_2.y, "InvalidParams", "Invalid Params!");
                        }
                        return response;
                    }
                // Login. The checks run in order: web access disabled, then no access code set,
                // then a wrong code. Each failure returns v_2.C with a localized message, which is
                // empty when no activity is current.
                case 4:
                    {
                        ta.r request = (ta.r) obj;
                        t_2 response;
                        if (api.webDisabled) {
                            Object[] args = new Object[0];
                            Activity activity = ActivityTracker.instance.currentActivity;
                            response = WebApiServer.errorResponse(v_2.C, "WebDisabled",
                                    activity != null ? activity.getString(2132017765, Arrays.copyOf(args, 0)) : "");
                        } else if (o9.i_2.a(api.accessCode, "")) {
                            Object[] args = new Object[0];
                            Activity activity = ActivityTracker.instance.currentActivity;
                            response = WebApiServer.errorResponse(v_2.C, "CodeRequired",
                                    activity != null ? activity.getString(2132017761, Arrays.copyOf(args, 0)) : "");
                        } else {
                            try {
                                String body = (String) B6.a_2.F(ta.c_2.d).d().a(request);
                                M9.c_2 json = JsonConfig.json;
                                // The access code is compared only after the body decodes. A
                                // decode failure gives JsonError, not InvalidCode.
                                if (!o9.i_2.a(((WebApiLoginRequest) json.a(WebApiLoginRequest.Companion.serializer(), body)).code, api.accessCode)) {
                                    Object[] args = new Object[0];
                                    String message = "";
                                    Context activity = ActivityTracker.instance.currentActivity;
                                    if (activity != null) {
                                        message = activity.getString(2132017762, Arrays.copyOf(args, 0));
                                    }
                                    response = WebApiServer.errorResponse(v_2.C, "InvalidCode", message);
                                } else {
                                    // The token is read after renewToken, so the reply carries the
                                    // renewed value.
                                    api.renewToken();
                                    String token = api.token;
                                    WebApiLoginResponse webApiLoginResponse = new WebApiLoginResponse();
                                    webApiLoginResponse.token = token;
                                    String str;
                                    try {
                                        str = json.b(WebApiLoginResponse.Companion.serializer(), webApiLoginResponse);
                                    } catch (IllegalArgumentException e) {
                                        if (o9.i_2.a(BuildInfo.buildType, "debug")) {
                                            Log.e("JsonService", "JsonService encodeToString Failure: " + e);
                                        }
                                        str = null;
                                    }
                                    response = WebApiServer.jsonResponse(str);
                                }
                            } catch (IllegalArgumentException e) {
                                response = WebApiServer.errorResponse(v_2.y, "JsonError", "Json Decode Error！");
                            }
                        }
                        return response;
                    }
                // JSON upload. The body carries the token, base64 content, mime type and file
                // name.
                case 5:
                    {
                        ta.r request = (ta.r) obj;
                        Log.d("WEBACCESS", "POST " + request.getUri());
                        t_2 response;
                        try {
                            String body = (String) B6.a_2.F(ta.c_2.d).d().a(request);
                            M9.c_2 json = JsonConfig.json;
                            WebApiUploadJsonRequest webApiUploadJsonRequest = (WebApiUploadJsonRequest) json.a(WebApiUploadJsonRequest.Companion.serializer(), body);
                            response = api.checkToken(webApiUploadJsonRequest.token);
                            if (response == null) {
                                byte[] content = Base64Codec.decode(webApiUploadJsonRequest.content);
                                // The length passed on is the decoded byte count, not the size of
                                // the base64 text.
                                long length = content.length;
                                String mimeType = webApiUploadJsonRequest.type;
                                Repository repository = Repository.instance;
                                if (repository == null) {
                                    response = WebApiServer.errorResponse(v_2.X, "ReposityLocked", "");
                                } else {
                                    Serializable result = repository.addBytes(context, content, mimeType, length, webApiUploadJsonRequest.name);
                                    if (!(result instanceof a9.i_2)) {
                                        WebApiOkResponse webApiOkResponse = new WebApiOkResponse();
                                        webApiOkResponse.result = "OK";
                                        String str;
                                        try {
                                            str = json.b(WebApiOkResponse.Companion.serializer(), webApiOkResponse);
                                        } catch (IllegalArgumentException e) {
                                            if (o9.i_2.a(BuildInfo.buildType, "debug")) {
                                                Log.e("JsonService", "JsonService encodeToString Failure: " + e);
                                            }
                                            str = null;
                                        }
                                        // The debug line logs the encoded reply length. It prints
                                        // "null" when encoding failed.
                                        Log.d("WEBACCESS",
                                                new StringBuilder("POST ").append(request.getUri()).append(" 200 ")
                                                .append(str != null ? Integer.valueOf(str.length()) : null)
                                                .append(" Bytes").toString());
                                        response = WebApiServer.jsonResponse(str);
                                    } else {
                                        Throwable error = a9.j.a(result);
                                        if (error != null) {
                                            String message = error.getMessage();
                                            response = WebApiServer.errorResponse(v_2.X, "UploadFailed", message != null ? message : "");
                                        } else {
                                            response = WebApiServer.errorResponse(v_2.X, "UploadFailed", "");
                                        }
                                    }
                                }
                            }
                        } catch (IllegalArgumentException e) {
                            response = WebApiServer.errorResponse(v_2.y, "JsonError", "Json Decode Error！");
                        }
                        return response;
                    }
                // Multipart upload. The token and the file both come from the form, not the query
                // string.
                case 6:
                    {
                        ta.r request = (ta.r) obj;
                        Log.d("WEBACCESS", "POST " + request.getUri());
                        t_2 response;
                        try {
                            Log.d("WEBACCESS", "POST MultipartFormBody.from begin " + request.getUri());
                            ta.p_2 form = ta.q_2.d(request);
                            Log.d("WEBACCESS", "POST MultipartFormBody.from end " + request.getUri());
                            String token = form.a();
                            // A missing token field is checked as "", so it goes through
                            // checkToken like any other value.
                            response = api.checkToken(token == null ? "" : token);
                            if (response == null) {
                                va.r file = form.d();
                                // A form with no file part gets param_error rather than an upload
                                // attempt.
                                if (file == null) {
                                    response = WebApiServer.errorResponse(v_2.y, "param_error", "param_file_not_found");
                                } else {
                                    String fileName = file.a;
                                    String mimeType = file.b.a;
                                    InputStream inputStream = file.c;
                                    // available() reports the bytes readable without blocking, and
                                    // that count is what is passed as the length.
                                    long available = inputStream.available();
                                    Repository repository = Repository.instance;
                                    if (repository == null) {
                                        response = WebApiServer.errorResponse(v_2.X, "ReposityLocked", "");
                                    } else {
                                        // The album id is always null here, so the upload goes in
                                        // the way a malformed albumID does in id 1.
                                        Serializable result = repository.addStream(context, null, inputStream, mimeType, available, fileName);
                                        if (!(result instanceof a9.i_2)) {
                                            response = ta.q_2.c(v_2.h);
                                        } else {
                                            Throwable error = a9.j.a(result);
                                            if (error != null) {
                                                String message = error.getMessage();
                                                response = WebApiServer.errorResponse(v_2.X, "UploadFailed", message != null ? message : "");
                                            } else {
                                                response = WebApiServer.errorResponse(v_2.X, "UploadFailed", "");
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (IllegalArgumentException e) {
                            response = WebApiServer.errorResponse(v_2.y, "JsonError", "Json Decode Error！");
                        }
                        return response;
                    }
                // Logout clears the server token without reading the request and always replies
                // OK.
                case 7:
                    {
                        api.token = "";
                        WebApiLogoutResponse webApiLogoutResponse = new WebApiLogoutResponse();
                        webApiLogoutResponse.result = "OK";
                        String str;
                        try {
                            str = JsonConfig.json.b(WebApiLogoutResponse.Companion.serializer(), webApiLogoutResponse);
                        } catch (IllegalArgumentException e) {
                            if (o9.i_2.a(BuildInfo.buildType, "debug")) {
                                Log.e("JsonService", "JsonService encodeToString Failure: " + e);
                            }
                            str = null;
                        }
                        return WebApiServer.jsonResponse(str);
                    }
                case 8:
                    return listAlbums(obj);
                case 9:
                    return listAlbumFiles(obj);
                case 10:
                    {
                        ta.r request = (ta.r) obj;
                        return api.serveFile(request, "thumb", "inline");
                    }
                default:
                    {
                        ta.r request = (ta.r) obj;
                        return api.serveFile(request, "file", "inline");
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (URLEncoder, InputStream.available) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast never fails and the original Throwable is thrown as it is. The
        // RuntimeException return type is never produced; it only lets callers write "throw".
        throw (T) thrown;
    }
}
