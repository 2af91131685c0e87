package splash

/**
 * The bundled data sets the splash seeds from its assets before asking the server for newer
 * versions; key tells SplashViewModel.readAssetFile which asset file to read.
 */
enum class AssetType(val key: String) {
    COUNTRY("country"),
    TIMEZONE("timezone"),
    CATEGORY_TYPE("category_type"),
    TRANSLATION("translation")
}
