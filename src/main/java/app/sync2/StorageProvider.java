/*
 * Lists the two storage back ends; StorageUploader builds one CacheRepository for each.
 */
package app.sync2;

public enum StorageProvider {
	aws,
	tencent,
	;
}
