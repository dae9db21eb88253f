package image;

/** An image-compression call and the result that answers it. */
public record CompressTask(channels.MethodCall call, channels.MethodChannel.Result result) {
    public void reply(Object value) {
        result.success(value);
    }
}
