package server;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the file-share host. Serves the folder tree under its root (stubs/share) as the
 * host's pages, computed from the files on disk:
 * /s/folder the share page (the function file(){ script values and the sub-folder blocks; / that
 * of the whole tree),
 * /filemoreajax.php the folder's files, PAGE_SIZE a page (pg), as JSON,
 * /d/file the details page (appdes block, with file.png beside the file as its image; the link as
 * urlpt and link for files of a top folder, else as an applink page),
 * /a/file the applink page (vkjxld and hyggid), /f/file the file itself, /i/file an image.
 * It sends Content-Length spelt so, which Aria needs.
 */
public class ShareServer {
    public static final int PAGE_SIZE = 3;

    private final Path root;
    private final MockWebServer server = new MockWebServer();

    public ShareServer(File root) throws IOException {
        this.root = root.getCanonicalFile().toPath();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    return answer(request);
                } catch (IOException | RuntimeException e) {
                    return new MockResponse().setResponseCode(400).setBody(String.valueOf(e));
                }
            }
        });
    }

    public void start(InetAddress address, int port) throws IOException {
        server.start(address, port);
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    private MockResponse answer(RecordedRequest request) throws IOException {
        String host = "http://" + request.getHeader("Host") + "/";
        List<String> segments = request.getRequestUrl().pathSegments();
        if (segments.equals(Arrays.asList("filemoreajax.php"))) {
            return fileList(request);
        }
        Path path = root.resolve(String.join("/", segments.subList(1, segments.size()))).normalize();
        if (!path.startsWith(root) || !Files.exists(path)) {
            return new MockResponse().setResponseCode(404);
        }
        switch (segments.get(0)) {
            case "":
            case "s":
                return html(sharePage(path));
            case "d":
                return html(detailsPage(path, host));
            case "a":
                return html("<script>\nvar vkjxld = '" + host + "f/';\nvar hyggid = '" + name(path) + "';\n</script>");
            case "f":
                return bytes(request, Files.readAllBytes(path), "application/vnd.android.package-archive");
            case "i":
                return bytes(request, Files.readAllBytes(path), "image/png");
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    private String sharePage(Path folder) throws IOException {
        StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html><head><title>" + folder.getFileName() + "</title></head><body>\n");
        for (Path sub : children(folder)) {
            if (Files.isDirectory(sub)) {
                page.append("<div class=\"mbx mbxfolder\"><a href=\"s/").append(name(sub))
                        .append("\"><div class=\"filename\">").append(sub.getFileName()).append("<div class=\"filesize\"></div></div></a></div>\n");
            }
        }
        return page.append("<script type=\"text/javascript\">\nvar pgs =1;\nvar ib2sdb = '").append(time(folder))
                .append("';\nvar _h5k3 = '").append(key(folder)).append("';\nfunction file(){\n")
                .append("  $.ajax({type : 'post', url : '/filemoreajax.php', data : { 'lx':2, 'fid':").append(folders().indexOf(folder))
                .append(", 'uid':'1024', 'pg':pgs, 'rep':'0', 't':ib2sdb, 'k':_h5k3, 'up':1, },\n")
                .append("  success : function(msg){ /* 隐藏加载提示 */ }});\n}\n</script>\n</body></html>").toString();
    }

    private MockResponse fileList(RecordedRequest request) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] nameValue = pair.split("=", 2);
            form.put(URLDecoder.decode(nameValue[0], "UTF-8"), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
        }
        Path folder = folders().get(Integer.parseInt(form.get("fid")));
        if (!time(folder).equals(form.get("t")) || !key(folder).equals(form.get("k"))) {
            return new MockResponse().setResponseCode(403);
        }
        List<Path> files = children(folder).stream().filter(this::isListed).collect(Collectors.toList());
        int page = Integer.parseInt(form.get("pg"));
        List<Map<String, Object>> text = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(page * PAGE_SIZE, files.size()); i++) {
            Path file = files.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", "d/" + name(file));
            item.put("name_all", file.getFileName().toString());
            item.put("size", size(file));
            item.put("time", age(file));
            item.put("ico", "apk");
            text.add(item);
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("zt", 1);
        json.put("info", "success");
        json.put("text", text);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(new Gson().toJson(json));
    }

    private String detailsPage(Path file, String host) throws IOException {
        String fileName = file.getFileName().toString();
        Path image = file.resolveSibling(fileName.replaceFirst("\\.[^.]*$", "") + ".png");
        StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html><head><title>" + fileName + "</title></head><body>\n<div class=\"appdes\">\n");
        if (Files.isRegularFile(image)) {
            page.append(host).append("i/").append(name(image)).append("<br>\n");
        }
        page.append("|").append(fileName).append("，大小 ").append(size(file)).append("，上传于 ").append(age(file))
                .append("\n</div><div class=\"appbot\"></div>\n");
        if (file.getParent().getParent().equals(root)) {
            page.append("<script>\nvar urlpt = '").append(host).append("f/';\nvar link = '").append(name(file)).append("';\n</script>\n");
        } else {
            page.append("<div id=\"applink\" class=\"applink\"><a href=\"/a/").append(name(file)).append("\">下载</a></div>\n");
        }
        return page.append("</body></html>").toString();
    }

    /**
     * The file's bytes, or the part that a "Range: bytes=a-[b]" header asks for.
     */
    private static MockResponse bytes(RecordedRequest request, byte[] body, String type) {
        MockResponse response = new MockResponse().setHeader("Accept-Ranges", "bytes").setHeader("Content-Type", type);
        int from = 0;
        int to = body.length - 1;
        String range = request.getHeader("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] fromTo = range.substring(6).split("-", 2);
            from = Integer.parseInt(fromTo[0]);
            if (!fromTo[1].isEmpty()) {
                to = Math.min(to, Integer.parseInt(fromTo[1]));
            }
            response.setResponseCode(206).setHeader("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        }
        Buffer buffer = new Buffer().write(body, from, to - from + 1);
        if ("HEAD".equals(request.getMethod())) {
            return response.setHeader("Content-Length", buffer.size());
        }
        return response.setBody(buffer);
    }

    private static MockResponse html(String page) {
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(page);
    }

    private boolean isListed(Path path) {
        return Files.isRegularFile(path) && !path.toString().endsWith(".png");
    }

    private List<Path> folders() throws IOException {
        try (Stream<Path> all = Files.walk(root)) {
            return all.filter(p -> Files.isDirectory(p) && !p.equals(root)).sorted().collect(Collectors.toList());
        }
    }

    private static List<Path> children(Path folder) throws IOException {
        try (Stream<Path> list = Files.list(folder)) {
            return list.sorted().collect(Collectors.toList());
        }
    }

    private String name(Path path) {
        return root.relativize(path).toString().replace(File.separatorChar, '/');
    }

    private String key(Path folder) {
        return Integer.toHexString(name(folder).hashCode());
    }

    private static String time(Path path) throws IOException {
        return String.valueOf(Files.getLastModifiedTime(path).toMillis() / 1000);
    }

    private static String size(Path file) throws IOException {
        long length = Files.size(file);
        if (length < 1024) {
            return length + " B";
        }
        return length < 1024 * 1024 ? String.format(Locale.ROOT, "%.1f K", length / 1024.0)
                : String.format(Locale.ROOT, "%.1f M", length / 1024.0 / 1024.0);
    }

    /**
     * How long ago the file changed, as the host words it: minutes, hours, days, then the date.
     */
    private static String age(Path file) throws IOException {
        long modified = Files.getLastModifiedTime(file).toMillis();
        long minutes = (System.currentTimeMillis() - modified) / 60000;
        if (minutes < 60) {
            return Math.max(minutes, 1) + " 分钟前";
        }
        if (minutes < 24 * 60) {
            return minutes / 60 + " 小时前";
        }
        if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + " 天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(modified));
    }
}
