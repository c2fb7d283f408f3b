package unnamed;

/**
 * What a caller hands in with the settings; ClientSettings.getRequestOptions
 * hands it on to HttpClient.post.
 */
public class ClientContext {
}
