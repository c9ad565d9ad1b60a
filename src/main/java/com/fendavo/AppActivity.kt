/*
 * Hosts the main screen. It forces a zh-CN configuration on the base context and builds the
 * toolbar, navigation, speed dial and hint text in onCreate. When sync is enabled in
 * AppState.DEFAULT, it also starts Firebase, the account login, the WeChat API, sync and the ad
 * loaders, then navigates to the destination from getMenuResId. File work runs from dialogs and
 * pickers into coroutines on lifecycleScope, with read and write permission requests gating the
 * media picker, folder picker and Pictures export, and the field launchers receiving what pickers
 * and camera return. The refresh runnable runs only between onResume and onPause, and onResume
 * also re-checks the repository key file and shows pending ads.
 */
package com.fendavo

import actions.FolderExportAction
import actions.SpeedDialActionHandler
import app.reflow.ReflowViewModel
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import checks.PermissionStatus
import com.google.android.exoplayer2.ExoPlayer
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.ixrenia.common.core.common.System1
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import com.mikepenz.iconics.utils.colorInt
import com.mikepenz.iconics.utils.sizeDp
import com.fendavo.databinding.ActivityMainBinding
import com.fendavo.databinding.BottomActionBarBinding
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import data.AppInfo
import app.sync2.AccountApi
import app.sync2.AppSettings as AppState
import app.sync2.FileVariant as ContentKind
import app.sync2.AppDateTime as DateFormats
import data.PendingAds
import app.sync2.RepositoryFile
import app.sync2.Repository as Scan
import app.sync2.SessionManager2 as ServerState
import data.SyncManager
import dialogs.SaveLocationDialog
import grants.PermissionRequest
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nativead.NativeAdLoader
import navhelper.NavHelpers
import permissions.PermissionRequests
import rewarded.RewardedAdLoader
import screen.ActivityResultHandler
import app.album.ActivityCallback as AdBeforeLoadReference
import screen.AdEventHandler
import app.album.OptionsDialogListener as ApplyGroupListener
import app.album.BaseActivity
import screen.BottomBarClickListener
import app.album.FileActionListener as FileListDialogListener
import app.album.AppContextWrapper as LocaleContextWrapper
import app.album.ViewStateObserver as MainStateObserver
import app.album.ImportExportViewModel as MainViewModel
import app.album.DismissClickListener as NoOpChoiceListener
import app.album.BillingPeriod as PlanType
import app.album.PurchasePriceDisplay as PriceLabel
import app.album.StoragePermissionHandler as ReadPermissionListener
import app.album.ProxyFunction as RightArrowStyle
import app.album.SaveFileJob as SaveCameraMediaTask
import app.album.FileExportTask as SaveToFolderTask
import app.album.ExportFilesJob as SaveToPicturesTask
import app.album.ExportFilesCoroutine as UploadFilesTask
import screen.WritePermissionListener
import services.DismissAction
import services.MonitoringService
import startup.StartupHooks
import support.InterstitialAdLoader
import support.SpeedDialChangeHandler
import tasks.RefreshTask
import text.TemplateText
import app.timeline.PickerViewModel
import tracking.ActivityTracker
import com.fendavo.BuildConfig as VersionInfo
import app.album2.AlbumViewModel
import app.album2.AlbumListViewModel as ExportViewModel
import app.api.AppBroadcastReceiver as WxRefreshReceiver

class AppActivity : BaseActivity() {
  lateinit var appBarConfiguration: AppBarConfiguration
  lateinit var binding: ActivityMainBinding
  lateinit var _videoPlayer: ExoPlayer
  lateinit var cameraFilePath: String
  @JvmField var progressDialog: ProgressDialog? = null
  @JvmField var pendingRequest = false
  lateinit var _mainHandler: Handler
  /**
   * Activity-scoped view models: each getter below returns the same instance for as long as this
   * activity's ViewModelStore lives, including across configuration changes.
   */
  private val mediaModel: MainViewModel by viewModels()
  private val exportModel: ExportViewModel by viewModels()
  private val albumModel: AlbumViewModel by viewModels()
  private val timelineModel: PickerViewModel by viewModels()
  private val reflowModel: ReflowViewModel by viewModels()
  val refreshDelayMillis = 1000L
  /**
   * Posted to _mainHandler in onResume and removed in onPause, so it can only run while the
   * activity is in the foreground.
   */
  val refreshRunnable = RefreshTask(22, this)
  /**
   * Every launcher is registered as a field initializer because registerForActivityResult must be
   * called before the activity reaches STARTED. Each gets its own ActivityResultHandler whose
   * number selects how the result is handled.
   */
  val documentLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 3))
  val cameraLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 4))
  @JvmField val videoCaptureLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))
  @JvmField var readPermissionDialog: AlertDialog? = null
  /**
   * Each PermissionRequest is built on first use and then reused, so its permission list is fixed
   * for the life of the activity.
   */
  var readPermissionRequest: PermissionRequest? = null
  @JvmField var secondaryDialog: AlertDialog? = null
  var secondaryRequest: PermissionRequest? = null
  @JvmField var tertiaryDialog: AlertDialog? = null
  var tertiaryRequest: PermissionRequest? = null
  var writePermissionDialog: AlertDialog? = null
  var writePermissionRequest: PermissionRequest? = null
  val folderTreeLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))
  val settingsLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 2))
  /**
   * Files waiting for the folder chosen in the tree picker. They are set before the picker opens
   * and cleared again if it cannot be launched.
   */
  var pendingUris: List<RepositoryFile>? = null
  @JvmField var interstitialAd: InterstitialAdLoader? = null
  var rewardedAd: RewardedAdLoader? = null
  @JvmField var nativeAd: NativeAdLoader? = null

  var analytics: FirebaseAnalytics? = null
  var crashlytics: FirebaseCrashlytics? = null

  @JvmField var wxApi: IWXAPI? = null

  companion object {
    const val DEFAULT_INDEX = 0

    @JvmField
    val DEFAULT_STATE = 0

    @JvmStatic
    fun exportFile(repositoryFile: RepositoryFile, withSystem: Boolean, context: Context): Boolean {
      val file: File? =
        try {
          val name = repositoryFile.getName()
          val cacheDir = File(context.cacheDir, "export")
          cacheDir.mkdir()
          val currentDate =
            DateFormats.formatWithDefault(DateFormats.now(), "yyyyMMdd_HHmmss_SSSSSS", 2)
          val currentDateDir = File(cacheDir, currentDate)
          currentDateDir.mkdir()
          val f = File(currentDateDir, name)
          // createNewFile returns false when the file already exists, and that case is turned into
          // the IOException handled below, so an existing file is never overwritten.
          if (!f.createNewFile()) throw IOException("Unable to create temporary file")
          f.deleteOnExit()
          f
        } catch (e: IOException) {
          Log.e("MainActivity", "failed to create temp file: $e")
          null
        }
      var result = false
      if (file != null) {
        FileOutputStream(file).use { fos ->
          val kind = ContentKind.data
          val outcome = repositoryFile.copyTo(fos)
          // copyTo signals success by returning Unit. Any other value is treated as the error and
          // only logged, leaving result false.
          if (outcome == Unit) {
              Log.d("MainActivity", "Export file saved: ${file.getAbsolutePath()}")
              // The authority must match a FileProvider declared in the manifest as
              // "<package>.fileprovider", and the file must lie under a path that provider
              // exposes, or getUriForFile throws.
              val uri =
                FileProvider.getUriForFile(
                  context,
                  context.packageName + ".fileprovider",
                  file,
                )

              if (withSystem) {
                System1.shareUri(uri, repositoryFile.getMimeType(kind))
              } else {
                System1.openUri(uri)
              }
              result = true
          } else {
            val error = outcome
              Log.e(
                "MainActivity",
                "Failed to save export file: ${file.getAbsolutePath()} $error",
              )
            }
        }
      }

      return result
    }
  }

  fun getAlbumViewModel(): AlbumViewModel {
    return albumModel
  }

  fun getExportViewModel(): ExportViewModel {
    return exportModel
  }

  fun getMediaViewModel(): MainViewModel {
    return mediaModel
  }

  fun getReflowViewModel(): ReflowViewModel {
    return reflowModel
  }

  fun getTimelineViewModel(): PickerViewModel {
    return timelineModel
  }

  /** A vault was created or opened: the screens' lists are read from it again. */
  fun onRepositoryReady() = refreshViewModels()

  /** Refreshes the export and theme view models. */
  fun refreshViewModels() {
    getExportViewModel().refresh()
    getTimelineViewModel().refresh()
  }

  fun showAlertDialog(title: String?, message: String?) {
    // Skipped while the activity is finishing, so no dialog window is attached to an activity that
    // is going away.
    if (!isFinishing()) {
      val alertDialog =
        AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(
          android.R.string.ok,
          null,
        )

      alertDialog.show()
    }
  }

  fun saveCameraMedia(newFilePath: String, isVideoFile: Boolean) {
    val newFile = File(newFilePath)
    val uri = Uri.fromFile(newFile)
    val mediaType = if (isVideoFile) "video/mp4" else "image/jpg"
    Log.d("MainActivity", "camera temp file uri: $uri")
    val scanDirectory = Scan.instance
    if (scanDirectory != null) {
      val scanId = scanDirectory.getCurrentAlbum().albumId
      lifecycleScope.launch(
        block = SaveCameraMediaTask(scanDirectory, this, scanId, uri, mediaType, newFile, null) as suspend CoroutineScope.() -> Unit,
      )
    }
  }

  fun openMediaPicker(isImages: Boolean) {
    try {
      val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
      intent.addCategory(Intent.CATEGORY_OPENABLE)
      if (isImages) {
        intent.setType("image/*")
        val mimeTypes =
          arrayOf("image/*", "video/*")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
      } else {
        intent.setType("*/*")
      }
      intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
      documentLauncher.launch(intent)
    } catch (e: ActivityNotFoundException) {
      val activity = ActivityTracker.instance.currentActivity
      showAlertDialog(
        activity?.getString(2132017366, "ActivityNotFoundException: " + e.getLocalizedMessage()) ?: "",
        null,
      )
    }
  }

  /**
   * Opens the camera only when some activity resolves ACTION_IMAGE_CAPTURE. The camera writes the
   * full image to the temp file through EXTRA_OUTPUT, and createImageFile records that file's path
   * in cameraFilePath for the result handler. If the temp file cannot be created, nothing is
   * launched.
   */
  fun launchCamera() {
    val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    if (null != takePictureIntent.resolveActivity(getPackageManager())) {
      val newFile: File? =
        try {
          createImageFile()
        } catch (e: IOException) {
          Log.e(
            "MainActivity",
            "failed to create temp file for camera: " + e,
          )
          null
        }
      if (newFile != null) {
        val newFileUri =
          FileProvider.getUriForFile(
            this,
            getPackageName() + ".fileprovider",
            newFile,
          )
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, newFileUri)
        cameraLauncher.launch(takePictureIntent)
      }
    }
  }

  /**
   * Same as createImageFile but with a VIDEO_ prefix and .mp4 suffix. Either call sets
   * cameraFilePath, and reading that lateinit field before one of them has run throws
   * UninitializedPropertyAccessException.
   */
  @Throws(IOException::class)
  fun createVideoFile(): File {
    val capturedAt = DateFormats.formatWithDefault(DateFormats.now(), "yyyyMMdd_HHmmss", 2)
    val storageDir = File(cacheDir, "camera")
    storageDir.mkdir()
    // createTempFile adds a random part between prefix and suffix, as in
    // VIDEO_<yyyyMMdd_HHmmss>_<random>.mp4, so two captures in the same second get different
    // files.
    val image = File.createTempFile("VIDEO_" + capturedAt + "_", ".mp4", storageDir)
    image.deleteOnExit()
    cameraFilePath = image.getAbsolutePath()
    return image
  }

  @Throws(IOException::class)
  fun createImageFile(): File {
    val capturedAt = DateFormats.formatWithDefault(DateFormats.now(), "yyyyMMdd_HHmmss", 2)
    val storageDir = File(cacheDir, "camera")
    storageDir.mkdir()
    val image = File.createTempFile("IMAGE_" + capturedAt + "_", ".jpg", storageDir)
    image.deleteOnExit()
    cameraFilePath = image.getAbsolutePath()
    return image
  }

  /**
   * Lets the user pick a destination for exporting files. On Android R and later it opens the
   * system tree picker starting at the primary external images collection. On older versions it
   * shows SaveLocationDialog, whose confirm action is FolderExportAction for these files. An empty
   * list does nothing.
   */
  fun openFolderPicker(imageFiles: List<RepositoryFile>) {
    if (imageFiles.isEmpty()) return
    val sdkVersion = Build.VERSION.SDK_INT
    if (sdkVersion >= Build.VERSION_CODES.R) {
      try {
        pendingUris = imageFiles
        // Inside this branch the SDK is at least R, so the primary external volume URI is used and
        // the initial-URI extra is always set.
        val contentUri =
          if (sdkVersion >= Build.VERSION_CODES.Q)
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
          else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        if (sdkVersion >= Build.VERSION_CODES.O) {
          intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, contentUri)
        }
        folderTreeLauncher.launch(intent)
      } catch (e: ActivityNotFoundException) {
        // Clearing the pending files keeps a stale list from being used by a later folder result.
        pendingUris = null
        val activity = ActivityTracker.instance.currentActivity
        showAlertDialog(
          activity?.getString(2132017366, "ActivityNotFoundException: " + e.getLocalizedMessage()) ?: "",
          null,
        )
      }
    } else {
      // Without a tracked current activity no dialog is shown and the export does not start.
      val activity = ActivityTracker.instance.currentActivity
      if (activity != null) {
        val onCancelClicked = DismissAction(18)
        val onOKClicked = FolderExportAction(this, 9, imageFiles)
        val checkForSaveSettings = SaveLocationDialog(activity)
        checkForSaveSettings.host = activity
        checkForSaveSettings.onCancel = onCancelClicked
        checkForSaveSettings.onConfirm = onOKClicked
        checkForSaveSettings.show()
      }
    }
  }

  /**
   * Gates an export behind the write-storage permission. If the permission is already held, it
   * goes straight to saveToPictures or openFolderPicker, depending on the flag. Otherwise it shows
   * an explanation dialog and sends the request, and the WritePermissionListener added here
   * continues the export when the result arrives.
   */
  fun requestWritePermission(files: List<RepositoryFile>, shouldSaveToPictures: Boolean) {
    if (files.isEmpty()) return
    // The request is built on the first call only. Each call gives it a new listener that holds
    // this call's files and flag.
    if (writePermissionRequest == null) {
      val request =
        PermissionRequests.of(
          this,
          "android.permission.WRITE_EXTERNAL_STORAGE",
        ).build()
      writePermissionRequest = request
    }
    val request = writePermissionRequest!!
    request.listeners.clear()
    request.listeners.add(
      WritePermissionListener(
        this,
        shouldSaveToPictures,
        files,
      ),
    )
    val permissionList = request.permissions.toList()
    // The permission states are read from the request's host, and the fast path is taken only when
    // every requested permission is granted.
    val previouslyHasWritePermission =
      PermissionStatus.collect(
        request.host,
        permissionList,
      )
    if (PermissionStatus.allGranted(previouslyHasWritePermission)) {
      if (shouldSaveToPictures) {
        saveToPictures(files)
      } else {
        openFolderPicker(files)
      }
    } else {
      // When no current activity is tracked, neither the dialog nor the request is issued, so the
      // call has no effect.
      val activity = ActivityTracker.instance.currentActivity
      if (activity != null) {
        val factory = TemplateText.factory
        writePermissionDialog =
          AlertDialog.Builder(activity)
            .setTitle(TemplateText.z(factory, 2132017561))
            .setMessage(
              TemplateText.z(factory, if (shouldSaveToPictures) 2132017554 else 2132017553),
            )
            .create()

        // The explanation dialog is pinned to the top of the screen, leaving the lower part for
        // the system permission prompt that send raises next.
        val window = writePermissionDialog?.getWindow()
        val layoutParams = window?.getAttributes()
        layoutParams?.gravity = Gravity.TOP
        if (window != null) {
          window.setAttributes(layoutParams)
        }
        writePermissionDialog?.show()
        // The dialog is shown first and the request sent right after, so both are on screen
        // together.
        writePermissionRequest?.send()
      }
    }
  }

  /**
   * Same flow as requestWritePermission, for reading media. It opens the media picker directly
   * when all permissions are granted, and otherwise shows an explanation and sends the request,
   * with ReadPermissionListener carrying isImages forward.
   */
  fun requestReadPermission(isImages: Boolean) {
    if (readPermissionRequest == null) {
      // From Android 13 READ_EXTERNAL_STORAGE no longer grants media access, so the three
      // READ_MEDIA permissions are requested instead. Because the request is cached, this branch
      // is chosen only once.
      val request =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
          PermissionRequests.of(
            this,
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_AUDIO",
            "android.permission.READ_MEDIA_VIDEO",
          ).build()
        else
          PermissionRequests.of(
            this,
            "android.permission.READ_EXTERNAL_STORAGE",
          ).build()
      readPermissionRequest = request
    }
    val request = readPermissionRequest!!
    // Replacing the listener means only the latest call's isImages value is delivered when the
    // permission result arrives.
    request.listeners.clear()
    request.listeners.add(ReadPermissionListener(this, isImages))
    val permissionList = request.permissions.toList()
    val previouslyHasReadPermission =
      PermissionStatus.collect(
        request.host,
        permissionList,
      )
    if (PermissionStatus.allGranted(previouslyHasReadPermission)) {
      openMediaPicker(isImages)
    } else {
      val activity = ActivityTracker.instance.currentActivity
      if (activity != null) {
        val factory = TemplateText.factory
        readPermissionDialog =
          AlertDialog.Builder(activity)
            .setTitle(TemplateText.z(factory, 2132017559))
            .setMessage(
              TemplateText.z(factory, if (isImages) 2132017556 else 2132017555),
            )
            .create()

        val window = readPermissionDialog?.getWindow()
        val layoutParams = window?.getAttributes()
        layoutParams?.gravity = Gravity.TOP
        if (window != null) {
          window.setAttributes(layoutParams)
        }
        readPermissionDialog?.show()
        readPermissionRequest?.send()
      }
    }
  }

  /**
   * Android R and later hide the status bar through WindowInsetsController; older versions use the
   * deprecated fullscreen window flag. showStatusBar reverses each path.
   */
  fun hideStatusBar() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          window.insetsController?.hide(WindowInsets.Type.statusBars())
      } else {
          @Suppress("DEPRECATION")
          window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
      }
  }

  fun showStatusBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      window.insetsController?.show(WindowInsets.Type.statusBars())
    } else {
      @Suppress("DEPRECATION")
      window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
  }

  /**
   * appBarConfiguration is only assigned in onCreate when a navigation view or bottom navigation
   * view exists. If it is unset, this lateinit read throws. When the controller cannot go up, the
   * superclass decides.
   */
  override fun onSupportNavigateUp(): Boolean {
    val navigationController = NavHelpers.navController(this)
    return navigationController.navigateUp(appBarConfiguration) ||
      super.onSupportNavigateUp()
  }

  /**
   * Forces the zh-CN locale on the configuration and on the process default LocaleList before
   * wrapping the context in LocaleContextWrapper. Doing this in attachBaseContext means resources
   * resolve in that locale from the first lookup. A null base throws at the !! operator.
   */
  override protected fun attachBaseContext(base: Context?) {
    val locale = Locale("zh", "CN", "")
    val configuration = base!!.resources.configuration
    configuration.setLocale(locale)
    val localeList = LocaleList(locale)
    LocaleList.setDefault(localeList)
    configuration.setLocales(localeList)
    val localizedContext = base.createConfigurationContext(configuration)
    super.attachBaseContext(LocaleContextWrapper(localizedContext))
  }

  /**
   * Builds the screen, then either hides the secondary bar when sync is off, or resets the
   * navigation stack and starts the services when sync is on.
   */
  protected override fun onCreate(savedInstanceState: Bundle?) {
    // StartupHooks, the main-thread handler and the ExoPlayer are set up before super.onCreate, so
    // they exist before anything the superclass triggers during creation.
    StartupHooks.install(this)
    _mainHandler = Handler(Looper.getMainLooper())
    _videoPlayer = ExoPlayer.Builder(this).build()
    super.onCreate(savedInstanceState)
    binding = ActivityMainBinding.inflate(getLayoutInflater())
    setContentView(binding.getRoot())
    setSupportActionBar(binding.appBarMain.toolbar)
    val speedDialView = binding.appBarMain.fab
    // The speed dial exists only in layouts that bind it. It gets its action menu and both
    // listeners here, and is hidden again further down.
    if (speedDialView != null) {
      speedDialView.inflate(2131689481)
      speedDialView.setOnActionSelectedListener(SpeedDialActionHandler(11, this))
      speedDialView.setOnChangeListener(SpeedDialChangeHandler(24, this))
    }
    val navController = NavHelpers.navController(this)
    val navigationView = binding.navView
    // Destinations in this set are treated as top level, so no up arrow is shown on them and the
    // drawer layout supplies the navigation icon.
    navigationView?.let { nv ->
      val topLevelDestinationIds: Set<Int> =
        setOf(
          R.id.nav_dashboard,
          R.id.nav_change_plan,
          R.id.nav_settings,
        )
      appBarConfiguration =
        AppBarConfiguration(
          topLevelDestinationIds,
          binding.drawerLayout,
        )
      setupActionBarWithNavController(navController, appBarConfiguration)
      nv.setupWithNavController(navController)
    }

    val navigationBarView = binding.appBarMain.contentMain.bottomNavView
    // With a bottom navigation view, appBarConfiguration is rebuilt without the drawer. If a
    // layout had both views, this later assignment would win.
    navigationBarView?.let { nbv ->
      val topLevelDestinationIds: Set<Int> =
        setOf(
          R.id.nav_dashboard,
          R.id.nav_change_plan,
          R.id.nav_settings,
        )
      appBarConfiguration =
        AppBarConfiguration(
          topLevelDestinationIds,
        )
      setupActionBarWithNavController(navController, appBarConfiguration)
      nbv.setupWithNavController(navController)
      val settingsItem = nbv.menu.findItem(2131362348)
      settingsItem.setIcon(IconicsDrawable(this, FontAwesome.Icon.faw_cog))
    }

    val speedDial = binding.appBarMain.fab
    // The speed dial starts hidden. The observers attached to the media view model are wired right
    // after.
    speedDial?.visibility = View.GONE
    getMediaViewModel().isActive.observe(this, MainStateObserver(this, 0))
    val rightFAR = binding.appBarMain.hintText
    // Builds the hint text from template 2132017745 by replacing its right_arrow placeholder with
    // the styled icon span, then hides the view at the end of setup.
    if (rightFAR != null) {
      val icon = IconicsDrawable(this, FontAwesome.Icon.faw_angle_double_right)
      icon.apply { RightArrowStyle(this@AppActivity, 0, this@AppActivity).invoke(this) }
      val sizedIcon: SpannableString = com.bumptech.glide.e_2.N(icon)
      val template = TemplateText.factory.y(2132017745)
      template.putParameter(sizedIcon, "right_arrow")
      val parts = mutableListOf(template.source as String)
      @Suppress("UNCHECKED_CAST")
      val spans = template.params as Map<String, Any>
      // Split every text part around each "{key}" placeholder so placeholders become parts of their own.
      for ((key, _) in spans) {
        // Keys in the params map wrap the name in two characters on each side, as in
        // \{right_arrow\}. Stripping them gives the bare name, which is then rebuilt as the
        // literal {right_arrow} found in the text.
        val name = key.substring(2, key.length - 2)
        val placeholder = "{" + name + "}"
        val iterator = parts.listIterator()
        while (iterator.hasNext()) {
          var part = iterator.next()
          var index = part.indexOf(placeholder)
          while (index != -1) {
            val head = part.substring(0, index)
            part = part.substring(placeholder.length + index)
            // Replaces the current part with head, placeholder and tail. The previous/next pair
            // leaves the tail as the last-returned element, so a later remove on a second match is
            // legal. For "a {x} b {x}" the loop yields "a ", "{x}", " b ", "{x}", "".
            iterator.remove()
            iterator.add(head)
            iterator.add(placeholder)
            iterator.add(part)
            iterator.previous()
            iterator.next()
            index = part.indexOf(placeholder)
          }
        }
      }
      // Join the parts, replacing known placeholders with their spans.
      var markdownFormat = SpannedString("")
      for (part in parts) {
        if (part.length == 0) {
          continue
        }
        // Only parts shaped like {name} whose escaped key \{name\} is in the map are swapped for
        // their span. Empty parts are skipped above.
        if (part.length > 2 && part[0] == '{' && part[part.length - 1] == '}') {
          val name = part.substring(1, part.length - 1)
          val key = "\\{" + name + "\\}"
          if (spans.containsKey(key)) {
            markdownFormat = TextUtils.concat(markdownFormat, spans[key] as SpannableString) as SpannedString
            continue
          }
          // A brace-wrapped part with no matching parameter is kept as literal text, so unknown
          // placeholders still show.
          markdownFormat = TextUtils.concat(markdownFormat, part) as SpannedString
          continue
        }
        markdownFormat = TextUtils.concat(markdownFormat, part) as SpannedString
      }

      rightFAR.setText(markdownFormat)
    }
    // The hint view is hidden right after its text is set. Later code must make it visible before
    // the text is seen.
    binding.appBarMain.hintText?.visibility = View.GONE
    getMediaViewModel().albumEmpty.observe(this, MainStateObserver(this, 1))
    getMediaViewModel().stateLiveData.observe(this, MainStateObserver(this, 2))
    getMediaViewModel().messageLiveData.observe(this, MainStateObserver(this, 3))
    lifecycleScope.launch { app.album.startupCoroutine(this@AppActivity) }
    // Without sync only the secondary bar is hidden. With sync the back stack is popped up to and
    // including 2131362324, destination 2131362351 is pushed, services start, and the destination
    // they return is pushed on top.
    if (!AppState.DEFAULT.syncEnabled) {
      hideSecondaryBar()
    } else {
      NavHelpers.navController(this).popBackStack(2131362324, true)
      NavHelpers.navController(this).navigate(2131362351, null, null)
      val initId = this.initServices()
      NavHelpers.navController(this).navigate(initId, null, null)
      // The server-provided androidVersionCode is compared with this build's VERSION_CODE.
      // Destination 2131362352 is opened only when the value exists, the build is older, and
      // syncIntervalMinutes is not already equal to it.
      val endOfLifeDatetime = ServerState.INSTANCE.state.androidVersionCode
      if (endOfLifeDatetime != null && VersionInfo.VERSION_CODE < endOfLifeDatetime &&
        AppState.DEFAULT.syncIntervalMinutes != endOfLifeDatetime
      ) {
        NavHelpers.navController(this).navigate(2131362352, null, null)
      }
    }
  }

  /**
   * Chooses the start destination. The first check whose condition holds decides, in this order:
   * e_2.f at or below zero, then e_2.G, then the notificationsEnabled setting picking one of the
   * last two ids.
   */
  fun getMenuResId(): Int {
    if (com.bumptech.glide.e_2.f(this) <= 0) {
      return 2131362335
    }
    if (com.bumptech.glide.e_2.G(this)) {
      return 2131362338
    }
    return if (AppState.DEFAULT.notificationsEnabled) 2131362339 else 2131362340
  }

  /**
   * Starts the services needed once sync is enabled, in a fixed order. Firebase comes first
   * because Analytics and Crashlytics need an initialized FirebaseApp. Then the account login,
   * WeChat registration and its refresh receiver, a sync run, and the ad loaders. It returns
   * getMenuResId for onCreate to navigate to.
   */
  fun initServices(): Int {
    Log.i("MainActivity", "init termsAgree firebase start")

    Log.i("MainActivity", "init FirebaseApp.initializeApp start")
    FirebaseApp.initializeApp(
      this,
    )
    Log.i("MainActivity", "init FirebaseApp.initializeApp end")

    val firebaseAnalytics = Firebase.analytics
    analytics = firebaseAnalytics
    firebaseAnalytics.setUserProperty(
      "user_channel",
      AppInfo.channel(this),
    )
    analytics?.setAnalyticsCollectionEnabled(true)
    val crashReporter = FirebaseCrashlytics.getInstance()
    crashlytics = crashReporter
    crashReporter.setCrashlyticsCollectionEnabled(true)
    val serverState = ServerState.INSTANCE
    // The Crashlytics user id is set only when the session reports a non-empty name, using the
    // pending user's account id.
    if (!serverState.isNameEmpty()) {
      crashlytics?.setUserId(serverState.pendingUser.accountId)
    }
    MonitoringService.getInstance().start()

    Log.i("MainActivity", "init termsAgree firebase end")
    // The account and its config come from the server at start, as often as they expire.
    AccountApi.instance.loginIfExpired(this)
    // The same app id is used to create the WeChat API handle and to register the app with it.
    wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
    wxApi?.registerApp("YOUR_WECHAT_APP_ID")
    val wxBroadcastReceiver = WxRefreshReceiver(0, this)
    val wxAppRefreshEvent = IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
    // From Android 13 a runtime receiver is registered with an explicit exported flag, which lets
    // broadcasts from the WeChat app reach it. Older versions use the plain registration.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      ContextCompat.registerReceiver(
        this,
        wxBroadcastReceiver,
        wxAppRefreshEvent,
        ContextCompat.RECEIVER_EXPORTED,
      )
    } else {
      registerReceiver(wxBroadcastReceiver, wxAppRefreshEvent)
    }
    // A sync starts here at launch and again on every onResume while syncEnabled is set.
    SyncManager.shared.sync(this)
    // The three loaders are created here, but only the interstitial is loaded at once. The
    // rewarded and native loaders differ only in their unit id and the last argument of their
    // reference.
    interstitialAd =
      InterstitialAdLoader(
        this,
        AdEventHandler(this, 0),
      )
    rewardedAd =
      RewardedAdLoader(
        this,
        "YOUR_AD_UNIT_ID_1",
        AdBeforeLoadReference(
          0,
          this,
          AppActivity::class.java,
          "adBeforeLoad",
          "adBeforeLoad()Ljava/lang/String;",
          0,
          0,
        ),
      )
    nativeAd =
      NativeAdLoader(
        this,
        "YOUR_AD_UNIT_ID_2",
        AdBeforeLoadReference(
          0,
          this,
          AppActivity::class.java,
          "adBeforeLoad",
          "adBeforeLoad()Ljava/lang/String;",
          0,
          1,
        ),
      )
    interstitialAd?.load()
    return this.getMenuResId()
  }

  fun showBottomNav() {
    val navigationBarView = binding.appBarMain.contentMain.bottomActionBar ?: return
    navigationBarView.visibility = View.VISIBLE
    // The container should only hold the bar inflated below, whose root carries id 1000. If any
    // other child is found, everything is cleared so the bar is rebuilt. When only the bar is
    // present, it is kept and not inflated again.
    val itemsView = navigationBarView.children.firstOrNull { item -> item.getId() != 1000 }
    if (itemsView != null) {
      navigationBarView.removeAllViews()
    }
    if (navigationBarView.childCount == 0) {
      val inflater = getSystemService("layout_inflater") as LayoutInflater
      val barBinding = BottomActionBarBinding.inflate(inflater)
      val shareButton = barBinding.shareButton
      val folderButton = barBinding.folderButton
      val trashButton = barBinding.trashButton
      val barRoot = barBinding.getRoot()
      // This id marks the inflated bar so the check above can recognize it on later calls.
      barRoot.id = 1000
      binding.appBarMain.contentMain.bottomActionBar?.addView(barRoot, ViewGroup.LayoutParams(-1, -1))
      shareButton.setImageDrawable(
        IconicsDrawable(shareButton.context, FontAwesome.Icon.faw_share_alt).apply {
          colorInt = ContextCompat.getColor(shareButton.context, 2131099775)
          sizeDp = 18
        },
      )
      shareButton.setOnClickListener(BottomBarClickListener(this, 5))
      // The share button starts hidden. All three buttons route to BottomBarClickListener, told
      // apart by the numbers 5, 6 and 7.
      shareButton.visibility = View.GONE
      folderButton.setImageDrawable(
        IconicsDrawable(folderButton.context, FontAwesome.Icon.faw_folder_open).apply {
          colorInt = ContextCompat.getColor(folderButton.context, 2131099775)
          sizeDp = 18
        },
      )
      folderButton.setOnClickListener(BottomBarClickListener(this, 6))
      trashButton.setImageDrawable(
        IconicsDrawable(trashButton.context, FontAwesome.Icon.faw_trash_alt).apply {
          colorInt = ContextCompat.getColor(trashButton.context, 2131099775)
          sizeDp = 18
        },
      )
      trashButton.setOnClickListener(BottomBarClickListener(this, 7))
    }
  }

  /** The album list shows: the bottom navigation comes back and the selection bar goes. */
  fun onAlbumListShown() {
    showSecondaryBar()
    hideBottomNav()
  }

  /** Selecting files starts: the selection bar replaces the bottom navigation. */
  fun onSelectionModeStarted() {
    hideSecondaryBar()
    showBottomNav()
  }

  /** The account is read from the server again, with its coin balance. */
  fun refreshBalance() = AccountApi.instance.autoLogin(this) { Unit }

  fun hideBottomNav() {
    binding.appBarMain.contentMain.bottomActionBar?.let { view -> view.visibility = View.GONE }
  }

  fun showSecondaryBar() {
    binding.appBarMain.contentMain.bottomNavView?.visibility = View.VISIBLE
  }

  fun hideSecondaryBar() {
    binding.appBarMain.contentMain.bottomNavView?.visibility = View.GONE
  }

  /**
   * Removing the runnable here pairs with the post in onResume, so it is never queued twice and
   * stops once the activity leaves the foreground.
   */
  protected override fun onPause() {
    super.onPause()
    _mainHandler.removeCallbacks(refreshRunnable)
  }

  /**
   * On each return to the foreground: restart the refresh runnable, check the repository and
   * pending ads, sync when enabled, and reload the timeline, export and album view models.
   */
  protected override fun onResume() {
    super.onResume()
    _mainHandler.post(refreshRunnable)
    checkPendingAds()
    if (AppState.DEFAULT.syncEnabled) {
      SyncManager.shared.sync(this)
    }
    getTimelineViewModel().refresh()
    getExportViewModel().refresh()
    getAlbumViewModel().loadItems()
  }

  fun checkPendingAds() {
    val scan = Scan.instance
    // If a repository is open but its key file no longer exists on disk, the instance is dropped
    // and the stack is popped back to 2131362351 (kept), then the getMenuResId destination is
    // pushed.
    if (
      scan !== null &&
        !scan.getKeyFile().exists()
    ) {
      Scan.instance = null
      NavHelpers.navController(this).popBackStack(2131362351, false)
      NavHelpers.navController(this).navigate(getMenuResId(), null, null)
    }
    val ad = PendingAds.shared
    // An ad is shown only when its type is enabled and a display is pending, and showIfReady only
    // shows it if it is loaded.
    if (ad.interstitialEnabled() && ad.interstitialPending) {
      ad.interstitial.showIfReady(this)
    }
    if (ad.rewardedEnabled() && ad.rewardedPending) {
      ad.rewarded.showIfReady(this)
    }
  }

  /**
   * Releases the ExoPlayer created in onCreate. It is built once per activity instance, so
   * releasing here matches its lifetime.
   */
  protected override fun onDestroy() {
    super.onDestroy()
    _videoPlayer.release()
  }

  /**
   * Lets the user move files to another album. It lists the album titles of Scan.instance with the
   * first file's album preselected. OK hands the files to ApplyGroupListener with the album list,
   * and the neutral button goes to FileListDialogListener. It does nothing for an empty list or no
   * repository.
   */
  fun showChoiceDialog(imageFiles: List<RepositoryFile>) {
    if (imageFiles.size > 0) {
      val firstMediaFile = imageFiles[0]
      val scan = Scan.instance
      if (scan !== null) {
        @Suppress("UNCHECKED_CAST")
        val groups = scan.albums as List<app.sync2.RepositoryAlbum>
        val groupNamesList = groups.map { v -> v.getTitle() }
        val groupNamesAdapter =
          ArrayAdapter(this, 2131558433, groupNamesList)
        val fileGroup = Scan.instance?.findAlbumById(firstMediaFile.metaEncrypted.albumID)
        // indexOf gives -1 when the first file's album is not found, and a checked item of -1
        // leaves no row selected.
        val checkedItem = groups.indexOf(fileGroup)
        val factory = TemplateText.factory
        val builder =
          AlertDialog.Builder(this)
            .setTitle(TemplateText.z(factory, 2132017214))
            .setSingleChoiceItems(
              groupNamesAdapter,
              checkedItem,
              NoOpChoiceListener(0),
            )
        builder.setNegativeButton(
          getString(android.R.string.cancel),
          null,
        )
        builder.setPositiveButton(
          getString(android.R.string.ok),
          ApplyGroupListener(
            groups,
            scan,
            imageFiles,
            this,
          ),
        )
        // The neutral button passes mode 0 to FileListDialogListener, while showCountConfirm uses
        // mode 2 with the same constructor.
        builder.setNeutralButton(
          TemplateText.z(factory, 2132017201),
          FileListDialogListener(this, imageFiles, 0),
        )
        builder.show()
      }
    }
  }

  fun showDeleteConfirm(imageFiles: List<RepositoryFile>) {
    if (imageFiles.size > 0) {
      val firstMediaFile = imageFiles[0]
      // With more than one file the title comes from a template with the count filled in, so three
      // files give count "3". A single file uses a fixed string, and the title is empty if no
      // current activity is tracked.
      val title =
        if (imageFiles.size > 1) {
          val template = TemplateText.factory.y(2132017359)
          template.putParameter(
            imageFiles
              .size
              .toString(),
            "count",
          )
          template.render()
        } else {
          ActivityTracker.instance.currentActivity?.getString(2132017348, *arrayOf<Any>()) ?: ""
        }
      val dialog = AlertDialog.Builder(this)
      dialog.setTitle(title)
      dialog.setPositiveButton(
        getString(android.R.string.ok),
        FileListDialogListener(
          imageFiles,
          this,
        ),
      )
      dialog.setNegativeButton(
        getString(android.R.string.cancel),
        null,
      )
      dialog.create().show()
    }
  }

  /**
   * Same dialog as showDeleteConfirm, with a fixed title and FileListDialogListener in mode 2 on
   * OK. Cancel only dismisses it.
   */
  fun showCountConfirm(imageFiles: List<RepositoryFile>) {
    if (imageFiles.isEmpty()) return
    val title = ActivityTracker.instance.currentActivity?.getString(2132017350, *arrayOf<Any>()) ?: ""
    val dialog = AlertDialog.Builder(this)
    dialog.setTitle(title)
    dialog.setPositiveButton(
      getString(android.R.string.ok),
      FileListDialogListener(
        this,
        imageFiles,
        2,
      ),
    )
    dialog.setNegativeButton(
      getString(android.R.string.cancel),
      null,
    )
    dialog.create().show()
  }

  /**
   * Starts UploadFilesTask on lifecycleScope for the whole list, with the first file passed
   * separately. It needs a non-empty list and Scan.instance set, and the coroutine is cancelled if
   * the activity is destroyed.
   */
  fun uploadFiles(imageFiles: List<RepositoryFile>) {
    if (imageFiles.size > 0) {
      val firstMediaFile = imageFiles[0]
      val activeScan = Scan.instance
      if (activeScan !== null) {
        lifecycleScope.launch(
          block =
            UploadFilesTask(
              this,
              this,
              firstMediaFile,
              null,
              imageFiles,
            ) as suspend CoroutineScope.() -> Unit,
        )
      }
    }
  }

  fun exportFiles(outputPath: String, imageFiles: List<RepositoryFile>) {
    // Mutable holders passed into the task so it can record its flags and task id while it runs.
    // The id starts as an empty string.
    val licenseError = Ref.BooleanRef()
    val outputDir = Ref.BooleanRef()
    val taskId = Ref.ObjectRef<String>()
    taskId.element = ""
    val activeScan = Scan.instance
    if (activeScan !== null) {
      lifecycleScope.launch(
        block =
          SaveToFolderTask(
            this,
            imageFiles,
            outputPath,
            this,
            outputDir,
            taskId,
            licenseError,
            null,
          ) as suspend CoroutineScope.() -> Unit,
      )
    }
  }

  /**
   * Exports files to the shared Pictures area. Android R and later use SaveToPicturesTask. Older
   * versions create Pictures/<AppInfo.folderName> and pass its path to exportFiles. An empty list,
   * or no public Pictures directory, does nothing.
   */
  fun saveToPictures(files: List<RepositoryFile>) {
    if (files.isEmpty()) return
    val sdkVersion = Build.VERSION.SDK_INT
    if (sdkVersion >= Build.VERSION_CODES.R) {
      val licenseError = Ref.BooleanRef()
      val outputDir = Ref.BooleanRef()
      val taskId = Ref.ObjectRef<String>()
      taskId.element = ""
      val activeScan = Scan.instance
      if (activeScan !== null) {
        lifecycleScope.launch(
          block =
            SaveToPicturesTask(
              this,
              files,
              this,
              outputDir,
              taskId,
              licenseError,
              null,
            ) as suspend CoroutineScope.() -> Unit,
        )
      }
    } else {
      val picturesDir =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
      val outputDir =
        if (picturesDir != null) {
          val file = File(picturesDir, AppInfo.folderName)
          file.mkdir()
          file
        } else null
      val outputPath = outputDir?.getAbsolutePath().orEmpty()
      // An empty path means the public Pictures directory was unavailable, so no export is
      // started.
      if (outputPath.isEmpty()) return
      exportFiles(outputPath, files)
    }
  }

  /**
   * Builds the price text for a plan from the server's WeChat price in cents. It returns null when
   * the server has not sent that plan's price.
   */
  fun getPriceLabel(plan: PlanType): PriceLabel? {
    return when (plan) {
      PlanType.Month -> {
        val onDemandPriceCent = ServerState.INSTANCE.state.wechatPriceMonthCent
        if (onDemandPriceCent == null) {
          null
        } else {
          val monthlyCent = onDemandPriceCent.toFloat() / 100
          // The cents are divided by 100, shown with two decimals, and ".00" is removed. For
          // example, 2000 gives "20.00", then "20", so the label reads "￥20 / 一个月", while 1990
          // keeps "19.90".
          val monthlyDollar = String.format("%.2f", monthlyCent).replace(".00", "")
          PriceLabel("￥$monthlyDollar / 一个月")
        }
      }
      PlanType.Year -> {
        val annualPriceCent = ServerState.INSTANCE.state.wechatPriceYearCent
        if (annualPriceCent == null) {
          null
        } else {
          val monthlyCent = annualPriceCent.toFloat() / 100
          val monthlyDollar = String.format("%.2f", monthlyCent).replace(".00", "")
          PriceLabel("￥$monthlyDollar / 一年")
        }
      }
      PlanType.Lifetime -> {
        val lifetimePriceCent = ServerState.INSTANCE.state.wechatPriceLifetimeCent
        if (lifetimePriceCent == null) {
          null
        } else {
          val monthlyCent = lifetimePriceCent.toFloat() / 100
          val monthlyDollar = String.format("%.2f", monthlyCent).replace(".00", "")
          PriceLabel("￥$monthlyDollar / 永久")
        }
      }
    }
  }
}
