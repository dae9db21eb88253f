package imagepicker;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;

import channels.MethodChannel;

import java.io.File;
import java.util.ArrayList;

/** Reads picked images and answers the pending pick once. */
public final class ImagePickerDelegate {
    private final Context context;
    private MethodChannel.Result pendingResult;

    public ImagePickerDelegate(Context context, MethodChannel.Result pendingResult) {
        this.context = context;
        this.pendingResult = pendingResult;
    }

    public record MediaPath(String path) {
    }

    public ArrayList<MediaPath> getPathsFromIntent(android.content.Intent intent, boolean allowMultiple) {
        ClipData clip = allowMultiple ? intent.getClipData() : null;
        ArrayList<MediaPath> paths = new ArrayList<>();
        for (int i = 0; i < (clip == null ? 1 : clip.getItemCount()); i++) {
            String path = pathOf(clip == null ? intent.getData() : clip.getItemAt(i).getUri());
            if (path == null) return null;
            paths.add(new MediaPath(path));
        }
        return paths;
    }

    // A content: item has no path, so it is copied into the cache.
    private String pathOf(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        if ("file".equals(scheme)) return uri.getPath();
        if (!"content".equals(scheme)) return null;
        try (java.io.InputStream in = context.getContentResolver().openInputStream(uri)) {
            File file = File.createTempFile("picked", null, context.getCacheDir());
            java.nio.file.Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    public void handlePathsResult(ArrayList<MediaPath> list) {
        finishWithSuccess(list.stream().map(MediaPath::path).toList());
    }

    /**
     * With no pending result the paths are simply dropped here, whereas the image_picker plugin's
     * delegate caches them for later retrieval.
     */
    public synchronized void finishWithSuccess(java.util.List<String> paths) {
        if (pendingResult != null) pendingResult.success(paths);
        pendingResult = null;
    }

    public synchronized void finishWithError(String code, String message) {
        if (pendingResult != null) pendingResult.error(code, message, null);
        pendingResult = null;
    }
}
