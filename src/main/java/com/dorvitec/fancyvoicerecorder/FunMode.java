/*
 * Drives a two-track voice screen. onCreate sizes both sample buffers from the intent's rate and
 * duration once the VoiceEngine initializes and prepares, and updateButtons records a numbered
 * state and either changes the buttons directly or posts a matching runnable to the UI thread.
 * Each track pair is stored as big-endian 16-bit samples in baseFileName plus .fvn and .fvr under
 * a fancyvr folder on external storage, written by saveRecording and read by loadRecording. The
 * options menu lists saved .fvn files or opens the save-name dialog, and releaseResources stops
 * and frees the engine on back, home and destroy.
 */
package com.dorvitec.fancyvoicerecorder;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fun Mode screen: records and plays back a voice and saves or loads its
 * source and result tracks.
 */
public class FunMode extends Activity {
	
	/**
	 * Created in onCreate and handed to release() by releaseResources; null before onCreate runs.
	 */
	VoiceEngine recorder = null;
	/**
	 * Once the engine is ready both buffers hold primaryLength and secondaryLength samples, with
	 * -1 wherever nothing was recorded or read.
	 */
	short[] primarySamples;
	short[] secondarySamples;
	
	Button playButton = null;
	Button eraseButton = null;
	Button recordButton = null;
	Button mixButton = null;
	Button stopButton = null;
	
	/**
	 * True only when the engine both initialized and prepared; when false the buffers are never
	 * allocated and every button is disabled.
	 */
	private boolean ready = false;
	/**
	 * Counts are in samples, not bytes; the files hold two bytes per sample, e.g. 220500 samples
	 * at 44100 Hz for 5 s is 441000 bytes.
	 */
	int primaryLength = 0;
	int secondaryLength = 0;
	
	/**
	 * Play and mix are enabled only when both flags are true; loadRecording sets both after a
	 * successful load.
	 */
	boolean hasPrimaryTrack = false;
	boolean hasSecondaryTrack = false;
	
	/**
	 * Last value given to updateButtons, capped at 15; 1 is the idle layout.
	 */
	private int state = 1;
	private int durationSeconds = 5;
	private int sampleRate = 44100;
	
	private ActionBar actionBar = null;

	/**
	 * Saved files are this name plus primaryExtension and secondaryExtension, e.g. fm_my_voice.fvn
	 * and fm_my_voice.fvr.
	 */
	String baseFileName = "fm_my_voice";
	private String primaryExtension = ".fvn";
	private String secondaryExtension = ".fvr";
	/**
	 * When true writeSamples deletes an existing file of the same name; when false that save fails
	 * instead.
	 */
	boolean overwrite = true;
	
	Dialog renameDialog;
	Dialog fileListDialog;
	ListView fileListView;
	String lastMessage;
	
	/**
	 * These listeners are built during construction, before onCreate, and each is given this
	 * activity.
	 */
	private View.OnClickListener recordClickListener = new FunRecordClickListener(this);
	private View.OnClickListener stopClickListener = new StopClickListener(this);
	private View.OnClickListener playClickListener = new FunPlayClickListener(this);
	private View.OnClickListener eraseClickListener = new EraseClickListener(this);
	private View.OnClickListener mixClickListener = new MixClickListener(this);
	
	// Buttons of the confirmation dialog
	DialogInterface.OnClickListener confirmListener = new FunConfirmListener(this);
	DialogInterface.OnClickListener cancelListener = new FunCancelListener(this);
	
	// Rename dialog listeners
	private TextView.OnEditorActionListener editorActionListener = new NameEditorActionListener(this);
	private View.OnClickListener renameClickListener = new RenameClickListener(this);
	private TextWatcher nameWatcher = new NameTextWatcher(this);
	
	/**
	 * Shows a non-cancelable confirmation dialog with the given message.
	 * 
	 * @param mode
	 * @param message
	 */
	static void showConfirmDialog(FunMode mode, String message) {
		// Uses the activity itself as the dialog context; with setCancelable(false) back presses
		// and outside taps do not dismiss it, so it closes through one of its two buttons.
		AlertDialog.Builder builder = new AlertDialog.Builder(mode);
		builder.setTitle(2131361871);
		builder.setPositiveButton(2131361892, mode.confirmListener);
		builder.setNegativeButton(2131361893, mode.cancelListener);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.show();
	}
	
	/**
	 * Reads audio samples from a file on the external storage directory, and
	 * buffers it into the given buffer.
	 * 
	 * @param fileHandle
	 * @param sampleBuffer
	 * @param validSamples
	 */
	private static boolean readSamples(File fileHandle, short[] sampleBuffer, int validSamples){
		
		// Any exception is swallowed and leaves success false, as does a missing file.
		boolean success = false;
		try {
			if (fileHandle.exists()) {
				
				int i = 0;
				int numBytes = (int)(fileHandle.length());
				// entireFile is true only when the file length is exactly two bytes per expected
				// sample, e.g. 441000 bytes for 220500 samples; longer or shorter files take the
				// pairwise decoding path.
				boolean entireFile = (numBytes == (validSamples<<1));
				
				int byteBufferLength = validSamples<<1;
				// A longer file is clipped to the expected size, so at most validSamples samples
				// are read.
				if(numBytes > byteBufferLength){
					numBytes = byteBufferLength;
				}

				FileInputStream fStream = new FileInputStream(fileHandle);
				BufferedInputStream bStream = new BufferedInputStream(fStream);
				DataInputStream dStream = new DataInputStream(bStream);
				
				if(!entireFile){
					byte[] inBuffer = new byte[numBytes];
					Arrays.fill(inBuffer, (byte) 0);
					
					// The -1 fill leaves every sample past the end of a short file at -1.
					Arrays.fill(sampleBuffer, (short) -1);

					dStream.read(inBuffer, 0, numBytes);
					dStream.close();

					// onend marks that the previous sample was a -257 marker and endcnt counts
					// consecutive markers; any other sample resets both, e.g. five markers then a
					// normal sample bring the count back to 0, so scattered markers never end the
					// loop.
					boolean onend = false;
					int endcnt = 0;
					
					// Stops after a run of more than five end-marker samples
					for(int k = 0; k < numBytes - 1; k += 2, ++i){
						// First byte shifted into the high byte, second byte added to it unsigned.
						sampleBuffer[i] = (short)((inBuffer[k]<<8) + (inBuffer[k+1] & 0xff));
						
						if(-257 == sampleBuffer[i]){
							if(!onend){
								++endcnt;
								onend = true;
							}
							else{
								if(++endcnt > 5){
									break;
								}
							}
						}
						else{
							if(onend){
								onend = false;
								endcnt = 0;
							}
						}
					}
				}
				else{
					byte[] inBuffer = new byte[numBytes];
					Arrays.fill(inBuffer, (byte) 0);
					dStream.read(inBuffer, 0, numBytes);
					dStream.close();
					Arrays.fill(sampleBuffer, (short) -1);
					// Big-endian decoding matches the high-byte-first layout writeSamples
					// produces; get fills all of sampleBuffer, so it must be no longer than
					// validSamples.
					ShortBuffer inShorts = ByteBuffer.wrap(inBuffer).order(ByteOrder.BIG_ENDIAN).asShortBuffer();
					inShorts.get(sampleBuffer);
				}
				
				success = true;
			}	
		} catch (IOException e) {
		} catch (Exception e){
		}
		return success;
	}
	
	/**
	 * Writes audio samples from the given buffer to a file on the
	 * external storage directory.
	 * 
	 * @param fileName
	 * @param sampleBuffer
	 * @param validSamples
	 */
	private boolean writeSamples(String fileName, short[] sampleBuffer, int validSamples){
		
		boolean success = false;
		
		try {
			// Writes always go to the fancyvr folder on the external storage root, created with
			// mkdir if absent; a failed mkdir stops the save.
			String dstpath = Environment.getExternalStorageDirectory().toString()+"/fancyvr";
			File savePath = new File(dstpath);
			File saveFile = new File(dstpath, fileName);
			if(!savePath.exists()){
				success = savePath.mkdir();
			}
			else{
				success = true;
			}

			// An existing file is replaced only when overwrite is true; otherwise success becomes
			// false and nothing is written.
			if(saveFile.exists()){
				if(overwrite){
					success = saveFile.delete();
				}
				else{
					success = false;
				}
			}
			
			// createNewFile must also succeed, so a file that still exists here aborts the write.
			if(success && saveFile.createNewFile()){
            	FileOutputStream fStream = new FileOutputStream(saveFile);
            	BufferedOutputStream bStream = new BufferedOutputStream(fStream);
		
            	DataOutputStream dStream = new DataOutputStream(bStream);
            	// Two bytes per sample, e.g. 220500 samples give 441000 bytes; put copies the
            	// whole array, so sampleBuffer must be no longer than validSamples.
            	int byteCount = validSamples<<1;
            	// ByteBuffer.allocate defaults to big-endian, the order readSamples decodes.
            	ByteBuffer outBuffer = ByteBuffer.allocate(byteCount);
            	
            	outBuffer.asShortBuffer().put(sampleBuffer);
				try {
					dStream.write(outBuffer.array(), 0, byteCount);
				} catch (IOException e) {
					// A failed write, e.g. on a full card, closes the file and leaves no part of it.
					dStream.close();
					saveFile.delete();
					throw e;
				}
				dStream.close();
				success = true;
			}
			else{
				success = false;
			}
		}
		catch (IOException e) {
			success = false;
		}
		catch (Exception e){
			success = false;
		}
		
		return success;
	}

	private void releaseResources(){

		// The static play and record flags are cleared first, then a 100 ms pause, then release,
		// so the flag change and freeing the engine are kept apart.
		if(recorder != null){
			VoiceEngine.setPlaying(false);
			VoiceEngine.setRecording(false);
		}
		
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			showToast(getApplicationContext().getString(R.string.fatalerror));
		}
		
		if(recorder != null){			
			recorder.release();
		}
		
		try{
			// recordingNames stays null until the recordings list is first opened.
			if(recordingNames != null && !recordingNames.isEmpty()){
				recordingNames.clear();
			}
		} catch (Exception e){
			showToast(getApplicationContext().getString(R.string.fatalerror));
		}
	}

	final boolean hasSavedVoice(){
		
		// True only when baseFileName plus the primary extension exists in the fancyvr folder; any
		// exception counts as no saved voice.
		boolean foundVoice = false;
		File sourceFile;
		
		try{
			String path = Environment.getExternalStorageDirectory().toString()+"/fancyvr";
			String fileName = baseFileName + primaryExtension;
			sourceFile = new File(path, fileName);
			if(sourceFile.exists()){
				foundVoice = true;
			}
		} catch (Exception e) {
			// No need to handle.
		}
		
		return foundVoice;
	}
	
	/**
	 * Sets the new state and updates the buttons to match it. When uiThread
	 * is false, the buttons are updated on the UI thread.
	 * @param newState
	 * @param uiThread
	 */
	public final void updateButtons(int newState, boolean uiThread) {
		
		// Values above 15 are capped at 15; only 1 and 6 to 12 change buttons, so any other value,
		// including 0 or a negative one, only updates the stored state.
		state = newState > 15 ? 15 : newState;
		
		// Idle layout: record is enabled, erase and stop need the primary track, and play and mix
		// need both tracks.
		if(1 == state) {
			if(uiThread){
				try {
					if(recordButton != null) {
						recordButton.setEnabled(true);
					}
					if(hasPrimaryTrack) {
						if(eraseButton != null) {
							eraseButton.setEnabled(true);
						}
						if(playButton != null) {
							if(hasSecondaryTrack) {
								playButton.setEnabled(true);
							}
							else {
								playButton.setEnabled(false);
							}
						}
						if(mixButton != null) {
							if(hasSecondaryTrack) {
								mixButton.setEnabled(true);
							}
							else {
								mixButton.setEnabled(false);
							}
						}
						if(stopButton != null) {
							stopButton.setEnabled(true);
						}
					}
					else {
						if(eraseButton != null) {
							eraseButton.setEnabled(false);
						}
						if(playButton != null) {
							playButton.setEnabled(false);
						}
						if(mixButton != null) {
							mixButton.setEnabled(false);
						}
						if(stopButton != null) {
							stopButton.setEnabled(false);
						}
					}
				} catch (Exception e){
					showToast(getApplicationContext().getString(R.string.fatalerror));
				}
			}
			else {
				// Views must be changed on the UI thread, so a caller on another thread passes
				// false and the matching runnable is posted instead.
				runOnUiThread(new FunReadyRunnable(this));
			}
		}
		
		// The record button is relabelled but not disabled, while erase, play, mix and stop are
		// disabled.
		if(6 == state) {
			if(uiThread){
				try {
					if(recordButton != null) {
						recordButton.setText(getApplicationContext().getString(R.string.recording));
					}
					if(eraseButton != null) {
						eraseButton.setEnabled(false);
					}
					if(playButton != null) {
						playButton.setEnabled(false);
					}
					if(mixButton != null) {
						mixButton.setEnabled(false);
					}
					if(stopButton != null) {
						stopButton.setEnabled(false);
					}
				} catch (Exception e){
					showToast(getApplicationContext().getString(R.string.fatalerror));
				}
			}
			else {
				runOnUiThread(new FunRecordingRunnable(this));
			}
		}
		
		// Like state 6 with the roles swapped: stop is relabelled and not disabled, while record
		// is disabled.
		if(7 == state) {
			if(uiThread){
				try {
					if(stopButton != null) {
						stopButton.setText(getApplicationContext().getString(R.string.recording));
					}
					if(eraseButton != null) {
						eraseButton.setEnabled(false);
					}
					if(playButton != null) {
						playButton.setEnabled(false);
					}
					if(mixButton != null) {
						mixButton.setEnabled(false);
					}	
					if(recordButton != null) {
						recordButton.setEnabled(false);
					}
				} catch (Exception e){
					showToast(getApplicationContext().getString(R.string.fatalerror));
				}
			}
			else {
				runOnUiThread(new FunPlayingRunnable(this));
			}
		}
		
		// Restores the rec label and enables record, erase and stop without checking
		// hasPrimaryTrack; play and mix still follow hasSecondaryTrack.
		if(8 == state) {
			if(uiThread){
				try {
					if(recordButton != null) {
						recordButton.setText(getApplicationContext().getString(R.string.rec));
						recordButton.setEnabled(true);
					}
					if(eraseButton != null) {
						eraseButton.setEnabled(true);
					}
					if(playButton != null) {
						if(hasSecondaryTrack){
							playButton.setEnabled(true);
						}
						else{
							playButton.setEnabled(false);
						}
					}
					if(mixButton != null) {
						if(hasSecondaryTrack){
							mixButton.setEnabled(true);
						}
						else{
							mixButton.setEnabled(false);
						}
					}
					if(stopButton != null) {
						stopButton.setEnabled(true);
					}
				} catch (Exception e){
					showToast(getApplicationContext().getString(R.string.fatalerror));
				}
			}
			else {
				runOnUiThread(new FunRecordDoneRunnable(this));
			}
		}
		
		// Counterpart of state 8 for the stop button: it gets the rec label back without a change
		// to its enabled state, while record and erase are enabled and play and mix follow
		// hasSecondaryTrack.
		if(9 == state) {
			if(uiThread){
				try {
					if(stopButton != null) {
						stopButton.setText(getApplicationContext().getString(R.string.rec));
					}
					if(eraseButton != null) {
						eraseButton.setEnabled(true);
					}
					if(playButton != null) {
						if(hasSecondaryTrack){
							playButton.setEnabled(true);
						}
						else{
							playButton.setEnabled(false);
						}
					}
					if(mixButton != null) {
						if(hasSecondaryTrack){
							mixButton.setEnabled(true);
						}
						else{
							mixButton.setEnabled(false);
						}
					}
					if(recordButton != null) {
						recordButton.setEnabled(true);
					}
				} catch (Exception e){
					showToast(getApplicationContext().getString(R.string.fatalerror));
				}
			}
			else {
				runOnUiThread(new FunPlayDoneRunnable(this));
			}
		}

		// States 10 to 12 disable every button while an operation runs
		if(10 == state || 11 == state) {
			if(uiThread){
				try{
					if(recordButton != null) {
						recordButton.setEnabled(false);
					}
					if(eraseButton != null) {
						eraseButton.setEnabled(false);
					}
					if(playButton != null) {
						playButton.setEnabled(false);
					}
					if(mixButton != null) {
						mixButton.setEnabled(false);
					}
					if(stopButton != null) {
						stopButton.setEnabled(false);
					}
				} catch (Exception e){
					showToast(getApplicationContext().getString(R.string.fatalerror));
				}
			}
			else{
				runOnUiThread(new FunBusyRunnable(this));
			}
		}
		
		// Same button result as states 10 and 11, but off the UI thread it posts a different
		// runnable.
		if(12 == state) {
			if(uiThread){
				try{
					if(recordButton != null) {
						recordButton.setEnabled(false);
					}
					if(eraseButton != null) {
						eraseButton.setEnabled(false);
					}
					if(playButton != null) {
						playButton.setEnabled(false);
					}
					if(mixButton != null) {
						mixButton.setEnabled(false);
					}
					if(stopButton != null) {
						stopButton.setEnabled(false);
					}
				} catch (Exception e){
					showToast(getApplicationContext().getString(R.string.fatalerror));
				}
			}
			else{
				runOnUiThread(new FunClearingRunnable(this));
			}
		}
	}
	
	// List of recording file names
	private List<String> recordingNames;
	
	/**
	 * Loads the given recording into the app's memory block.
	 * 
	 * @param thisRecording
	 */
	public final void loadRecording(String thisRecording) {
		// This local String hides the int field state for the rest of the method; read-only media
		// is accepted because loading only reads.
		String state = Environment.getExternalStorageState();
		if (!Environment.MEDIA_MOUNTED.equals(state)&&!Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			showToast(getApplicationContext().getString(R.string.nomedia));
		}
		else {
			boolean success = false;
			String path = Environment.getExternalStorageDirectory()+"/fancyvr";
			// replace swaps every occurrence of the primary extension, e.g. fm_my_voice.fvn
			// becomes fm_my_voice.fvr.
			String secondaryName = thisRecording.replace(primaryExtension, secondaryExtension);
			File primaryFile = new File(path, thisRecording);
			File secondaryFile = new File(path, secondaryName);
			
			// The secondary file is read only after the primary succeeds. The primary is read
			// aside and kept only when both succeed, so a failed load leaves the track as it was.
			short[] loadedPrimary = new short[primaryLength];
			success = readSamples(primaryFile, loadedPrimary, primaryLength);
			if(success){
				success = readSamples(secondaryFile, secondarySamples, secondaryLength);
			}
			if(success){
				primarySamples = loadedPrimary;
				if(!hasPrimaryTrack) {
					hasPrimaryTrack = true;
				}
				if(!hasSecondaryTrack) {
					hasSecondaryTrack = true;
				}
				// Passing false posts the idle layout to the UI thread rather than touching the
				// buttons here.
				updateButtons(1, false);
				showToast(getApplicationContext().getString(R.string.loaded));
			}
			else{
				showToast(getApplicationContext().getString(R.string.loaderror));
			}
		}
	}
	
	/**
	 * Show a floating message for the fancy voice recorder user.
	 * 
	 * @param msg
	 */
	public final void showToast(String msg){
		
		// Failures while showing the toast are printed and otherwise ignored.
		try {
			Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	public final int getState(){
		return state;
	}
	
	/**
	 * Save the source and result tracks into two separate files.
	 */
	public final void saveRecording() {
		if(hasSecondaryTrack && hasPrimaryTrack){
			// Unlike loading, saving needs fully writable media, so read-only storage is refused
			// here.
			String state = Environment.getExternalStorageState();
			if(Environment.MEDIA_MOUNTED.equals(state)) {
				
				String primaryName = baseFileName + primaryExtension;
				String secondaryName = baseFileName + secondaryExtension;
				boolean success = false;
				
				// The secondary file is written only after the primary succeeds; if the second
				// write fails the first file stays on disk.
				success = writeSamples(primaryName, primarySamples, primaryLength);
				if(success){
					success = writeSamples(secondaryName, secondarySamples, secondaryLength);
				}
				if(success){
					showToast(getApplicationContext().getString(R.string.saved));
				}
	        	else{
	    			showToast(getApplicationContext().getString(R.string.savingerror));
	        	}
			}
			else {
				showToast(getApplicationContext().getString(R.string.nomedia));
			}
		}
		else {
			showToast(getApplicationContext().getString(R.string.nothing2save));
		}
	}

	@Override
	public void onBackPressed() {
		
		// Stops and frees the engine before the default back handling runs.
		releaseResources();
		super.onBackPressed();
	}
	
	/**
	 * <p>Called when the Activity is first created.</p>
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		Bundle extras;
		
		super.onCreate(savedInstanceState);
		
		extras = getIntent().getExtras();
		// getInt returns 0 for a missing key, which the checks below turn into 44100 Hz and 5
		// seconds.
		sampleRate = extras.getInt("voicehz");
		durationSeconds = extras.getInt("voiceduration");
		
		if(0 == sampleRate){
			sampleRate = 44100;
		}
		if(0 == durationSeconds){
			durationSeconds = 5;
		}
		setContentView(R.layout.activity_fun_mode);
		
		actionBar = getActionBar();
		if (actionBar != null){
			actionBar.setTitle(R.string.fm);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		
		recordButton = (Button) this.findViewById(R.id.recordButton);
		stopButton = (Button) this.findViewById(R.id.stopButton);
		playButton = (Button) this.findViewById(R.id.playButton);
		eraseButton = (Button) this.findViewById(R.id.eraseButton);
		mixButton = (Button) this.findViewById(R.id.mixButton);

		if(recordButton != null){
			recordButton.setOnClickListener(recordClickListener);
		}
		if(playButton != null){
			playButton.setOnClickListener(playClickListener);
		}
		if(eraseButton != null){
			eraseButton.setOnClickListener(eraseClickListener);
		}
		if(stopButton != null){
			stopButton.setOnClickListener(stopClickListener);
		}
		if(mixButton != null){
			mixButton.setOnClickListener(mixClickListener);
		}
		
		// Runs before the engine exists; with no tracks yet, this enables only record.
		updateButtons(1, true);
		
		recorder = new VoiceEngine(sampleRate, getApplicationContext());
		if(recorder != null){
			// prepare runs only if initialize succeeded; both must return true before the buffers
			// are allocated.
			ready = recorder.initialize();
			if(ready){
				ready = recorder.prepare();
			}
			if(ready){
				// Both buffers hold rate times duration samples, e.g. 44100 x 5 = 220500.
				primaryLength = sampleRate * durationSeconds;
				primarySamples = new short[primaryLength];
				if(primarySamples != null){
					// -1 matches the filler readSamples uses for samples it did not read.
					Arrays.fill(primarySamples, (short) -1);
				}
				secondaryLength = primaryLength;
				secondarySamples = new short[secondaryLength];
				if(secondarySamples != null){
					Arrays.fill(secondarySamples, (short) -1);
				}
			}
		}
		
		// Without a ready engine the maxbuffer message is shown and every button is disabled.
		if(!ready){
			showToast(getApplicationContext().getString(R.string.maxbuffer));
			if(playButton != null){
				playButton.setEnabled(false);
	  		}
			if(eraseButton != null){
				eraseButton.setEnabled(false);
			}
	  		if(recordButton != null){
	  			recordButton.setEnabled(false);
	  		}
				if(mixButton != null){
					mixButton.setEnabled(false);
				}
	  		if(stopButton != null){
	  			stopButton.setEnabled(false);
	  		}
		}
	}
	
	/**
	 * <p>Creates the options menu.</p>
	 * 
	 * @param menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.fun_mode, menu);
		return true;
	}
	
	/**
	 * <p>Handles clicking on the menu options.</p>
	 * 
	 * @param item
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()){
		
			case android.R.id.home:
			releaseResources();
			finish();
			break;
		
			case R.id.menu_view:
			// Read-only media is enough to list files.
			String state = Environment.getExternalStorageState();
			boolean proceed = true;
			boolean hasFiles = false;
			
			if (!(Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))) {
				proceed = false;
				showToast(getApplicationContext().getString(R.string.nomedia));
			}
			
			if(proceed){
				File files[];
				
				File savePath;
				String dstpath = Environment.getExternalStorageDirectory().toString()+"/fancyvr";
				try{
					savePath = new File(dstpath);
					if(savePath.exists()){
						// listFiles returns null when the folder is not a readable directory; the
						// resulting exception lands in the catch below, which shows the error
						// toast and no dialog.
						files = savePath.listFiles();
						// A new list replaces the old one each time the menu is opened, holding
						// only names ending in the primary extension.
						recordingNames = new ArrayList<String>();
						for(int i=0; i<files.length; ++i){
							String thisFileName = files[i].getName();
							if(thisFileName.endsWith(primaryExtension)){
								recordingNames.add(thisFileName);
								hasFiles = true;
							}
						}
					}
				} catch (Exception e){
					showToast(getApplicationContext().getString(R.string.fatalerror));
					hasFiles = false;
				}
					
				if(hasFiles){	
					fileListDialog = new Dialog(this);
					fileListDialog.setContentView(R.layout.recordings_dialog);
					fileListDialog.setTitle(getApplicationContext().getString(R.string.rfol));
					fileListDialog.setCancelable(true);
					
					fileListView = (ListView) fileListDialog.findViewById(R.id.sdcardlist);
					if(fileListView != null){

						// The adapter shows recordingNames directly, and a tap on an entry goes to
						// a RecordingItemClickListener given this activity.
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.list_item, R.id.list_txt, recordingNames);
						fileListView.setAdapter(adapter);
						fileListView.setOnItemClickListener(new RecordingItemClickListener(this));
					}
					
					if(fileListDialog != null){
						fileListDialog.show();
					}
				}
				else{
					showToast(getApplicationContext().getString(R.string.nfile));
				}
			}
			break;
			
			case R.id.menu_save:
			// Needs both tracks and writable media; the dialog is pre-filled with baseFileName,
			// and its OK button uses renameClickListener.
			if(hasSecondaryTrack && hasPrimaryTrack) {
				String mediaState = Environment.getExternalStorageState();
				if (Environment.MEDIA_MOUNTED.equals(mediaState)) {
					renameDialog = new Dialog(this);
					renameDialog.setContentView(R.layout.rename_dialog);
					renameDialog.setTitle(getApplicationContext().getString(R.string.sfon));
					renameDialog.setCancelable(true);
						
					EditText nameText = (EditText) renameDialog.findViewById(R.id.nameText);
					if(nameText != null){
						nameText.setText(baseFileName);
						nameText.addTextChangedListener(nameWatcher);
						nameText.setOnEditorActionListener(editorActionListener);
					}

					Button okayButton = (Button) renameDialog.findViewById(R.id.okayButton);
					if(okayButton != null){
						okayButton.setOnClickListener(renameClickListener);
					}
					renameDialog.show();
				}
				else {
					showToast(getApplicationContext().getString(R.string.nomedia));
				}
			}
			else {
				showToast(getApplicationContext().getString(R.string.nothing2save));
			}
			break;
			
			case R.id.menu_about:
			Dialog aboutDialog = new Dialog(this);
			aboutDialog.setContentView(R.layout.about);
			aboutDialog.setTitle(getApplicationContext().getString(R.string.about));
			aboutDialog.setCancelable(true);
			aboutDialog.show();
			break;
			
			default:
			break;
		}
		
		// super is called for every item, including the ones handled above.
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Context ctxt = getApplicationContext();
		if(recorder != null){
			// Reattaches the engine to the application context each time the screen resumes.
			recorder.attach(ctxt);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Also releases the engine when the system destroys the screen, e.g. on rotation.
		releaseResources();
		super.onDestroy();
	}
	
}
