/*
 * Implements the routes of a local web API over the shared Repository.instance: album and file
 * listings, whole-file reads, uploads in three encodings, and login and logout. Most routes first
 * pass the request's token to api.checkToken, treating null as acceptance and returning any other
 * value unchanged as the reply. Login calls renewToken and records the caller's address in
 * api.userName, and logout blanks token and userName, so these WebApiServer fields are state
 * shared by every handler built on the same api. Most parsing failures become 400 replies, a
 * missing repository gives 500 ReposityLocked, and anything else escaping a case leaves through
 * sneakyThrow.
 */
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

import tracking.ActivityTracker;

import app.encoding.Base64Codec;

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

import kotlin.Result;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.Json;
import org.http4k.core.MemoryBody;
import org.http4k.core.MultipartFormBody;
import org.http4k.core.Request;
import org.http4k.core.Response;
import org.http4k.core.Status;
import org.http4k.lens.MultipartFormField;
import org.http4k.lens.MultipartFormFile;
import org.http4k.lens.Query;
import org.http4k.multipart.DiskLocation;

/**
 * Each instance serves one route, chosen by id. invoke(Object) casts its argument to the request,
 * switches on id and returns that route's response.
 */
public final class WebRouteHandler implements Function1 {
    /**
     * Route selector read by invoke; ids 0 to 10 have their own cases and every other value falls
     * to the inline file download.
     */
    public final int id;
    /**
     * Shared server object holding the token, user name, access code and web-disabled flag that
     * the routes read and change.
     */
    public final WebApiServer api;
    /**
     * Passed to the repository upload calls, and supplies the cache directory for multipart temp
     * files.
     */
    public final Context context;

    /**
     * Arguments arrive as api, context, id, an order different from the field declarations.
     */
    public WebRouteHandler(WebApiServer api, Context context, int id) {
        this.id = id;
        this.api = api;
        this.context = context;
    }

    /**
     * Album list route (id 8): decodes the token from the JSON body, and once checkToken returns
     * null it lists every album of Repository.instance as id plus title, in the repository's
     * order.
     */
    private final Object listAlbums(Object obj) {
        Request request = (Request) obj;
        Response response;
        try {
            String body = request.bodyString();
            Json json = JsonConfig.json;
            // A non-null result from checkToken is the rejection reply and is returned unchanged;
            // a body that does not decode to WebApiAlbumListRequest throws
            // IllegalArgumentException and ends in the 400 JsonError reply below.
            response = api.checkToken(((WebApiAlbumListRequest) json.decodeFromString(WebApiAlbumListRequest.Companion.serializer(), body)).token);
            if (response == null) {
                ArrayList list = new ArrayList<>();
                AlbumListResponse albumListResponse = new AlbumListResponse();
                albumListResponse.albums = list;
                Repository repository = Repository.instance;
                // With no open repository the reply is still a success, carrying an empty album
                // list rather than an error.
                if (repository != null) {
                    for (RepositoryAlbum album : (ArrayList<RepositoryAlbum>) repository.albums) {
                        List albums = albumListResponse.albums;
                        UUID albumId = album.albumId;
                        String name = album.getTitle();
                        WebApiAlbum webApiAlbum = new WebApiAlbum();
                        webApiAlbum.id = albumId;
                        webApiAlbum.name = name;
                        albums.add(webApiAlbum);
                    }
                }
                String str;
                // An encoding failure is caught here so it cannot reach the outer catch and be
                // reported as a decode error; the message is logged only in debug builds, and
                // jsonResponse receives null.
                try {
                    str = JsonConfig.json.encodeToString(AlbumListResponse.Companion.serializer(), albumListResponse);
                } catch (IllegalArgumentException e) {
                    if (Intrinsics.areEqual(BuildInfo.buildType, "debug")) {
                        Log.e("JsonService", "JsonService encodeToString Failure: " + e);
                    }
                    str = null;
                }
                response = WebApiServer.jsonResponse(str);
            }
        } catch (IllegalArgumentException e) {
            response = WebApiServer.errorResponse(Status.BAD_REQUEST, "JsonError", "Json Decode Error！");
        }
        return response;
    }

    /**
     * Album file route (id 9): keeps only repository items whose encrypted metadata albumID equals
     * the requested albumID, then maps each to its file id and the MIME type of its data variant.
     */
    private final Object listAlbumFiles(Object obj) {
        Request request = (Request) obj;
        Response response;
        try {
            String body = request.bodyString();
            Json json = JsonConfig.json;
            WebApiFileListRequest webApiFileListRequest = (WebApiFileListRequest) json.decodeFromString(WebApiFileListRequest.Companion.serializer(), body);
            response = api.checkToken(webApiFileListRequest.token);
            if (response == null) {
                WebApiFileListResponse webApiFileListResponse = new WebApiFileListResponse();
                Repository repository = Repository.instance;
                if (repository != null) {
                    ArrayList items = repository.items;
                    ArrayList albumItems = new ArrayList<>();
                    for (Object item : items) {
                        // Intrinsics.areEqual is null-aware equals, so a request whose albumID is
                        // null selects exactly the files whose albumID is also null.
                        if (Intrinsics.areEqual(((RepositoryFile) item).metaEncrypted.albumID, webApiFileListRequest.albumID)) {
                            albumItems.add(item);
                        }
                    }
                    // The two passes keep repository order: with items A (album X), B (album Y), C
                    // (album X) and a request for X, the reply lists A then C.
                    for (RepositoryFile repositoryFile : (ArrayList<RepositoryFile>) albumItems) {
                        webApiFileListResponse.files.add(new WebApiFile(repositoryFile.fileId, repositoryFile.getMimeType(FileVariant.data)));
                    }
                }
                String str;
                try {
                    str = JsonConfig.json.encodeToString(WebApiFileListResponse.Companion.serializer(), webApiFileListResponse);
                } catch (IllegalArgumentException e) {
                    if (Intrinsics.areEqual(BuildInfo.buildType, "debug")) {
                        Log.e("JsonService", "JsonService encodeToString Failure: " + e);
                    }
                    str = null;
                }
                response = WebApiServer.jsonResponse(str);
            }
        } catch (IllegalArgumentException e) {
            response = WebApiServer.errorResponse(Status.BAD_REQUEST, "JsonError", "Json Decode Error！");
        }
        return response;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any Throwable not handled inside a case, checked or not, leaves invoke through
        // sneakyThrow below.
        try {
            switch (this.id) {
                // Download route (id 0): serveFile is asked for the file variant with disposition
                // attachment, the only route that passes attachment.
                case 0:
                    {
                        Request request = (Request) obj;
                        return api.serveFile(request, "file", "attachment");
                    }
                // Raw stream upload route (id 1): token, filename and albumID come from the query
                // string, and the request body is the file content itself.
                case 1:
                    {
                        Request request = (Request) obj;
                        Log.d("WEBACCESS", "POST " + request.getUri());
                        Response response;
                        try {
                            // lets javac accept the catch of the checked LensFailure below
                            if (false) {
                                throw (LensFailure) null;
                            }
                            Query query = Query.INSTANCE;
                            // A LensFailure from any of the query lenses becomes an InvalidParams
                            // reply with status 400.
                            response = api.checkToken((String) query.required("token", null, java.util.Collections.emptyMap()).invoke(request));
                            if (response == null) {
                                Log.d("WEBACCESS", "POST apiRepositoryUploadStream read begin " + request.getUri());
                                String contentType = request.header("Content-Type");
                                // A request without Content-Type is stored as
                                // application/octet-stream.
                                String mimeType = contentType == null ? "application/octet-stream" : contentType;
                                String contentLength = request.header("Content-Length");
                                // A missing Content-Length gives 0. A non-numeric value throws
                                // NumberFormatException, which this case's catch does not cover,
                                // so it leaves invoke.
                                long length = contentLength != null ? Long.parseLong(contentLength) : 0L;
                                String fileNameParam = (String) query.optional("filename", null, java.util.Collections.emptyMap()).invoke(request);
                                // An absent filename becomes an empty name passed to addStream.
                                String fileName = fileNameParam == null ? "" : fileNameParam;
                                String albumIdParam = (String) query.optional("albumID", null, java.util.Collections.emptyMap()).invoke(request);
                                String albumId = albumIdParam == null ? "" : albumIdParam;
                                // A null uuid is handed to addStream as is, the same value the
                                // multipart route always passes.
                                UUID uuid = null;
                                try {
                                    uuid = UUID.fromString(albumId);
                                } catch (IllegalArgumentException e) {
                                    // a missing or malformed albumID leaves uuid null
                                }
                                // The body is passed on as a stream, so the read-end log line
                                // below is written before addStream runs, not after the content
                                // has been stored.
                                InputStream stream = request.getBody().getStream();
                                Log.d("WEBACCESS", "POST apiRepositoryUploadStream read end " + request.getUri());
                                Repository repository = Repository.instance;
                                // No open repository gives 500 ReposityLocked without any call to
                                // addStream.
                                if (repository == null) {
                                    response = WebApiServer.errorResponse(Status.INTERNAL_SERVER_ERROR, "ReposityLocked", "");
                                } else {
                                    // Length is the parsed Content-Length, or 0 when the header is
                                    // absent.
                                    Object result = repository.addStream(context, uuid, stream, mimeType, length, fileName);
                                    // Any result that is not a Result.Failure counts as success and gets
                                    // a bodiless 200 response. Otherwise the Throwable taken
                                    // from result supplies the message, and it is empty when there
                                    // is none.
                                    if (!(result instanceof Result.Failure)) {
                                        response = Response.Companion.create(Status.OK);
                                    } else {
                                        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                                        if (error != null) {
                                            String message = error.getMessage();
                                            response = WebApiServer.errorResponse(Status.INTERNAL_SERVER_ERROR, "UploadFailed", message != null ? message : "");
                                        } else {
                                            response = WebApiServer.errorResponse(Status.INTERNAL_SERVER_ERROR, "UploadFailed", "");
                                        }
                                    }
                                }
                            }
                        } catch (LensFailure failure) {
                            response = WebApiServer.errorResponse(Status.BAD_REQUEST, "InvalidParams", "Invalid Params!");
                        }
                        return response;
                    }
                // Timeline route (id 2): like the album file list but unfiltered, so every item of
                // Repository.instance is listed with its id and data-variant MIME type.
                case 2:
                    {
                        Request request = (Request) obj;
                        Response response;
                        try {
                            String body = request.bodyString();
                            Json json = JsonConfig.json;
                            // A body that does not decode, including one that is not JSON, ends in
                            // 400 JsonError; a rejected token returns checkToken's reply as is.
                            response = api.checkToken(((WebApiTimelineListRequest) json.decodeFromString(WebApiTimelineListRequest.Companion.serializer(), body)).token);
                            if (response == null) {
                                WebApiFileListResponse webApiFileListResponse = new WebApiFileListResponse();
                                Repository repository = Repository.instance;
                                // With no repository the reply is a success with an empty file
                                // list.
                                if (repository != null) {
                                    for (RepositoryFile repositoryFile : (ArrayList<RepositoryFile>) repository.items) {
                                        List files = webApiFileListResponse.files;
                                        UUID fileId = repositoryFile.fileId;
                                        String mimeType = repositoryFile.getMimeType(FileVariant.data);
                                        files.add(new WebApiFile(fileId, mimeType));
                                    }
                                }
                                String str;
                                try {
                                    str = JsonConfig.json.encodeToString(WebApiFileListResponse.Companion.serializer(), webApiFileListResponse);
                                } catch (IllegalArgumentException e) {
                                    if (Intrinsics.areEqual(BuildInfo.buildType, "debug")) {
                                        Log.e("JsonService", "JsonService encodeToString Failure: " + e);
                                    }
                                    str = null;
                                }
                                response = WebApiServer.jsonResponse(str);
                            }
                        } catch (IllegalArgumentException e) {
                            response = WebApiServer.errorResponse(Status.BAD_REQUEST, "JsonError", "Json Decode Error！");
                        }
                        return response;
                    }
                // Single-file read route (id 3): returns the whole data variant in the body with
                // no-cache headers, after token and id are taken from the query string.
                case 3:
                    {
                        Request request = (Request) obj;
                        Response response;
                        try {
                            // lets javac accept the catch of the checked LensFailure below
                            if (false) {
                                throw (LensFailure) null;
                            }
                            Query query = Query.INSTANCE;
                            // Unlike the JSON routes, the token here is a query parameter; an
                            // absent token throws LensFailure and gives 400 InvalidParams.
                            response = api.checkToken((String) query.required("token", null, java.util.Collections.emptyMap()).invoke(request));
                            if (response == null) {
                                // A required lens throws LensFailure when id is absent, giving 400
                                // InvalidParams; an id that is present but not a UUID, such as
                                // abc, passes the lens and instead gives 400 InvalidId below.
                                String idParam = (String) query.required("id", null, java.util.Collections.emptyMap()).invoke(request);
                                UUID uuid;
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
                                    response = WebApiServer.errorResponse(Status.BAD_REQUEST, "InvalidId", "Invalid ID！");
                                } else {
                                    Repository repository = Repository.instance;
                                    RepositoryFile findItem;
                                    if (repository != null) {
                                        // An id that parses but matches no item, or no open
                                        // repository, gives 404 NotFound.
                                        findItem = repository.findItem(uuid);
                                    } else {
                                        findItem = null;
                                    }
                                    if (findItem == null) {
                                        response = WebApiServer.errorResponse(Status.NOT_FOUND, "NotFound", "File Not Found！");
                                    } else {
                                        // The whole file is the data variant, as the download routes serve it.
                                        FileVariant fileVariant = FileVariant.data;
                                        String mimeType = findItem.getMimeType(fileVariant);
                                        byte[] bytes;
                                        try {
                                            // The file length is narrowed to int, and the whole
                                            // variant is read into one array by a single readChunk
                                            // call from offset 0.
                                            int length = (int) findItem.getFile(fileVariant).length();
                                            bytes = new byte[length];
                                            // A short read counts as failure: a 1000-byte file for
                                            // which readChunk returns 800 sets bytes to null and
                                            // ends in 500 ReadFailed.
                                            if (findItem.readChunk(fileVariant, 0L, bytes, 0, length) != length) {
                                                bytes = null;
                                            }
                                        } catch (IOException | IllegalArgumentException e) {
                                            bytes = null;
                                        }
                                        if (bytes == null) {
                                            return WebApiServer.errorResponse(Status.INTERNAL_SERVER_ERROR, "ReadFailed", "");
                                        }
                                        Response headers = Response.Companion.create(Status.OK).header("Content-Type", mimeType)
                                                .header("Cache-Control", "no-cache, no-store, must-revalidate")
                                                .header("Pragma", "no-cache").header("Expires", "0").header("Accept-Ranges", "none")
                                                .header("Content-Disposition",
                                                "inline;filename=\"" + URLEncoder.encode(findItem.getName(), "utf-8") + "\"");
                                        ByteBuffer wrap = ByteBuffer.wrap(bytes);
                                        MemoryBody body;
                                        if (wrap.hasArray()) {
                                            body = new MemoryBody(wrap);
                                        } else {
                                            byte[] copy = new byte[wrap.remaining()];
                                            wrap.get(copy);
                                            body = new MemoryBody(ByteBuffer.wrap(copy));
                                        }
                                        response = headers.body(body);
                                    }
                                }
                            }
                        } catch (LensFailure failure) {
                            response = WebApiServer.errorResponse(Status.BAD_REQUEST, "InvalidParams", "Invalid Params!");
                        }
                        return response;
                    }
                // Login. The checks run in order: web access disabled, then no access code set,
                // then a wrong code. Each failure returns 401 with a localized message, which is
                // empty when no activity is current.
                case 4:
                    {
                        Request request = (Request) obj;
                        Response response;
                        if (api.webDisabled) {
                            Object[] args = new Object[0];
                            Activity activity = ActivityTracker.instance.currentActivity;
                            response = WebApiServer.errorResponse(Status.UNAUTHORIZED, "WebDisabled",
                                    activity != null ? activity.getString(2132017765, Arrays.copyOf(args, 0)) : "");
                        } else if (Intrinsics.areEqual(api.accessCode, "")) {
                            Object[] args = new Object[0];
                            Activity activity = ActivityTracker.instance.currentActivity;
                            response = WebApiServer.errorResponse(Status.UNAUTHORIZED, "CodeRequired",
                                    activity != null ? activity.getString(2132017761, Arrays.copyOf(args, 0)) : "");
                        } else {
                            try {
                                String body = request.bodyString();
                                Json json = JsonConfig.json;
                                // The submitted code must equal accessCode exactly; this is plain
                                // string equality, so case and whitespace count.
                                if (!Intrinsics.areEqual(((WebApiLoginRequest) json.decodeFromString(WebApiLoginRequest.Companion.serializer(), body)).code, api.accessCode)) {
                                    Object[] args = new Object[0];
                                    String message = "";
                                    Context activity = ActivityTracker.instance.currentActivity;
                                    if (activity != null) {
                                        message = activity.getString(2132017762, Arrays.copyOf(args, 0));
                                    }
                                    response = WebApiServer.errorResponse(Status.UNAUTHORIZED, "InvalidCode", message);
                                } else {
                                    // renewToken runs before api.token is read, so the reply
                                    // carries the freshly issued token.
                                    api.renewToken();
                                    // The web screen shows who is logged in: the browser's address.
                                    api.userName = request.getSource() != null ? request.getSource().getAddress() : "";
                                    String token = api.token;
                                    WebApiLoginResponse webApiLoginResponse = new WebApiLoginResponse();
                                    webApiLoginResponse.token = token;
                                    String str;
                                    try {
                                        str = json.encodeToString(WebApiLoginResponse.Companion.serializer(), webApiLoginResponse);
                                    } catch (IllegalArgumentException e) {
                                        if (Intrinsics.areEqual(BuildInfo.buildType, "debug")) {
                                            Log.e("JsonService", "JsonService encodeToString Failure: " + e);
                                        }
                                        str = null;
                                    }
                                    response = WebApiServer.jsonResponse(str);
                                }
                            } catch (IllegalArgumentException e) {
                                // Reached only when web access is enabled and a code is set, since
                                // the earlier checks never read the body.
                                response = WebApiServer.errorResponse(Status.BAD_REQUEST, "JsonError", "Json Decode Error！");
                            }
                        }
                        return response;
                    }
                // JSON upload route (id 5): the file arrives Base64-encoded inside a
                // WebApiUploadJsonRequest together with its name, type and token.
                case 5:
                    {
                        Request request = (Request) obj;
                        Log.d("WEBACCESS", "POST " + request.getUri());
                        Response response;
                        try {
                            String body = request.bodyString();
                            Json json = JsonConfig.json;
                            WebApiUploadJsonRequest webApiUploadJsonRequest = (WebApiUploadJsonRequest) json.decodeFromString(WebApiUploadJsonRequest.Companion.serializer(), body);
                            response = api.checkToken(webApiUploadJsonRequest.token);
                            if (response == null) {
                                // Length is the size of the decoded bytes, not of the encoded
                                // text.
                                byte[] content = Base64Codec.decode(webApiUploadJsonRequest.content);
                                long length = content.length;
                                String mimeType = webApiUploadJsonRequest.type;
                                Repository repository = Repository.instance;
                                if (repository == null) {
                                    response = WebApiServer.errorResponse(Status.INTERNAL_SERVER_ERROR, "ReposityLocked", "");
                                } else {
                                    // addBytes takes no album, unlike the raw stream upload route.
                                    Object result = repository.addBytes(context, content, mimeType, length, webApiUploadJsonRequest.name);
                                    if (!(result instanceof Result.Failure)) {
                                        // On success this route replies with a JSON OK result,
                                        // where the stream upload routes answer with a bodiless
                                        // 200.
                                        WebApiOkResponse webApiOkResponse = new WebApiOkResponse();
                                        webApiOkResponse.result = "OK";
                                        String str;
                                        try {
                                            str = json.encodeToString(WebApiOkResponse.Companion.serializer(), webApiOkResponse);
                                        } catch (IllegalArgumentException e) {
                                            if (Intrinsics.areEqual(BuildInfo.buildType, "debug")) {
                                                Log.e("JsonService", "JsonService encodeToString Failure: " + e);
                                            }
                                            str = null;
                                        }
                                        // When encoding failed, str is null and the log shows null
                                        // in place of the byte count, because StringBuilder.append
                                        // of a null object writes null.
                                        Log.d("WEBACCESS",
                                                new StringBuilder("POST ").append(request.getUri()).append(" 200 ")
                                                .append(str != null ? Integer.valueOf(str.length()) : null)
                                                .append(" Bytes").toString());
                                        response = WebApiServer.jsonResponse(str);
                                    } else {
                                        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                                        if (error != null) {
                                            String message = error.getMessage();
                                            response = WebApiServer.errorResponse(Status.INTERNAL_SERVER_ERROR, "UploadFailed", message != null ? message : "");
                                        } else {
                                            response = WebApiServer.errorResponse(Status.INTERNAL_SERVER_ERROR, "UploadFailed", "");
                                        }
                                    }
                                }
                            }
                        } catch (IllegalArgumentException e) {
                            response = WebApiServer.errorResponse(Status.BAD_REQUEST, "JsonError", "Json Decode Error！");
                        }
                        return response;
                    }
                // Multipart upload route (id 6): the token and the file both come from form parts,
                // and the file is always stored without an album.
                case 6:
                    {
                        Request request = (Request) obj;
                        Log.d("WEBACCESS", "POST " + request.getUri());
                        Response response;
                        MultipartFormBody form = null;
                        try {
                            Log.d("WEBACCESS", "POST MultipartFormBody.from begin " + request.getUri());
                            // Parts larger than 1000000 bytes are buffered to temporary files in
                            // the app cache directory instead of memory; the whole form is parsed
                            // before the token is checked.
                            form = MultipartFormBody.Companion.from(request, 1000000, DiskLocation.Companion.Temp(context.getCacheDir()));
                            Log.d("WEBACCESS", "POST MultipartFormBody.from end " + request.getUri());
                            MultipartFormField tokenField = form.field("token");
                            String token = tokenField == null ? null : tokenField.getValue();
                            // A form with no token part is checked as an empty token.
                            response = api.checkToken(token == null ? "" : token);
                            if (response == null) {
                                MultipartFormFile file = form.file("file");
                                if (file == null) {
                                    response = WebApiServer.errorResponse(Status.BAD_REQUEST, "param_error", "param_file_not_found");
                                } else {
                                    String fileName = file.getFilename();
                                    String mimeType = file.getContentType().getValue();
                                    InputStream inputStream = file.getContent();
                                    // The size passed to addStream is whatever available() reports
                                    // for the part's stream, not a declared length.
                                    long available = inputStream.available();
                                    Repository repository = Repository.instance;
                                    if (repository == null) {
                                        response = WebApiServer.errorResponse(Status.INTERNAL_SERVER_ERROR, "ReposityLocked", "");
                                    } else {
                                        Object result = repository.addStream(context, null, inputStream, mimeType, available, fileName);
                                        if (!(result instanceof Result.Failure)) {
                                            response = Response.Companion.create(Status.OK);
                                        } else {
                                            Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                                            if (error != null) {
                                                String message = error.getMessage();
                                                response = WebApiServer.errorResponse(Status.INTERNAL_SERVER_ERROR, "UploadFailed", message != null ? message : "");
                                            } else {
                                                response = WebApiServer.errorResponse(Status.INTERNAL_SERVER_ERROR, "UploadFailed", "");
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (IllegalArgumentException e) {
                            // This is the same JsonError reply the JSON routes use.
                            response = WebApiServer.errorResponse(Status.BAD_REQUEST, "JsonError", "Json Decode Error！");
                        } finally {
                            // form stays null when parsing throws, hence the check; otherwise it
                            // is closed on every exit path, including early error replies, which
                            // releases its parts.
                            if (form != null) {
                                form.close();
                            }
                        }
                        return response;
                    }
                // Logout (id 7) checks no token and reads no body: it blanks the shared token and
                // userName and answers with an OK result object.
                case 7:
                    {
                        api.token = "";
                        api.userName = "";
                        WebApiLogoutResponse webApiLogoutResponse = new WebApiLogoutResponse();
                        webApiLogoutResponse.result = "OK";
                        String str;
                        try {
                            str = JsonConfig.json.encodeToString(WebApiLogoutResponse.Companion.serializer(), webApiLogoutResponse);
                        } catch (IllegalArgumentException e) {
                            if (Intrinsics.areEqual(BuildInfo.buildType, "debug")) {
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
                // Thumbnail route (id 10): serves the thumb variant inline.
                case 10:
                    {
                        Request request = (Request) obj;
                        return api.serveFile(request, "thumb", "inline");
                    }
                // Every id not matched above, id 11 included, serves the full file inline.
                default:
                    {
                        Request request = (Request) obj;
                        return api.serveFile(request, "file", "inline");
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so its return value is never produced; the throw keyword
            // only tells javac that this path does not fall through.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (URLEncoder, InputStream.available) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no ClassCastException occurs and the original
        // Throwable propagates unchanged.
        throw (T) thrown;
    }
}
