/*
 * Recording screen that sizes a buffer of 16-bit samples for durationSeconds at sampleRate, sets
 * up an AudioRecorder and wires the buttons. The options menu opens, saves or describes recordings
 * stored as big-endian files in the fancyvr folder on external storage. setState keeps a small
 * numeric state and turns it into which controls are enabled, directly when called on the UI
 * thread or by posting a runnable when called from a worker. Threads started by the record
 * listener read samples, bufferSize and playbackRate straight from these package-visible fields,
 * and the recorder is released on back, home and destroy.
 */
package com.dorvitec.fancyvoicerecorder;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimpleMode extends Activity
{
	/**
	 * Created in onCreate, used by the record and stop listeners as mode.recorder, and released in
	 * releaseRecorder.
	 */
	AudioRecorder recorder = null;
	
	Button recordButton = null;
	Button playButton = null;
	Button toggleButton = null;
	Button stopButton = null;
	SeekBar volumeSeekBar = null;
	
	/**
	 * True only when the recorder both initialized and prepared; false disables every control at
	 * the end of onCreate.
	 */
	private boolean ready = false;
	/**
	 * Read back by RecordRunnable. 1 enables controls according to hasRecording, 2 disables them
	 * and sets the create text, 3 enables them with the ready text, and 4 and 5 leave only stop
	 * enabled. setState caps values at 15, and values outside 1 to 5 change no views.
	 */
	private int state = 1;
	
	/**
	 * Sample count of the buffer, equal to samples.length once onCreate allocates it; files hold
	 * twice as many bytes.
	 */
	int bufferSize = 0;
	/**
	 * Starts at 1.0 and is passed to recorder.record as its last argument for each recording.
	 */
	double playbackRate = 1.0;
	/**
	 * Set once a file is loaded. State 1 uses it to decide whether record, play and the seek bar
	 * are enabled, and the save menu item refuses without it.
	 */
	boolean hasRecording = false;
	/**
	 * Replaced by the launching intent's extras in onCreate; a zero or missing extra falls back to
	 * this same value.
	 */
	private int durationSeconds = 5;
	
	private int sampleRate = 44100;
	
	/**
	 * Base name of the save target without extension; the save dialog prefills it, and
	 * savedFileExists and saveRecording append fileExtension.
	 */
	String fileName = "my_voice";
	private String fileExtension = ".pcm";
	/**
	 * Filled by the open menu item with the matching names in the folder and shown through an
	 * ArrayAdapter; releaseRecorder empties it.
	 */
	private List<String> fileNames;
	String selectedFile;
	
	/**
	 * After a pick, FileSelectListener dismisses the open-file dialog and sets this field to null.
	 */
	Dialog fileListDialog;
	Dialog fileNameDialog;
	ListView fileListView;
	
	/**
	 * When true, saveRecording deletes an existing file of the same name before writing; when
	 * false, an existing file is kept and nothing is written or reported.
	 */
	boolean overwrite = true;
	/**
	 * Recording buffer of bufferSize samples, filled with -1 in onCreate and again before each
	 * load.
	 */
	short[] samples;
	
	private ActionBar actionBar = null;
	
	private SeekBar.OnSeekBarChangeListener volumeListener = new VolumeSeekListener(this);
	private View.OnClickListener stopListener = new StopRecordListener(this);
	private View.OnClickListener recordListener = new RecordClickListener(this);
	private View.OnClickListener playListener = new PlayClickListener(this);
	private View.OnClickListener loadListener = new LoadButtonListener(this);
	private TextView.OnEditorActionListener fileNameEditorListener = new FileNameEditorListener(this);
	private View.OnClickListener saveListener = new SaveButtonListener(this);
	private TextWatcher fileNameWatcher = new FileNameWatcher(this);
	
	/**
	 * Used by showConfirmDialog for its yes and no buttons.
	 */
	DialogInterface.OnClickListener confirmYesListener = new ConfirmYesListener(this);
	DialogInterface.OnClickListener confirmNoListener = new ConfirmClickListener(this);
	
	/**
	 * Shows a modal yes/no dialog; setCancelable(false) stops back from dismissing it, so it
	 * closes through one of the two buttons.
	 */
	static void showConfirmDialog(SimpleMode mode, String message)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(mode);
		
		builder.setTitle(R.string.confirm_title);
		builder.setPositiveButton(R.string.yes, mode.confirmYesListener);
		builder.setNegativeButton(R.string.no, mode.confirmNoListener);
		builder.setMessage(message);
		builder.setCancelable(false);
		
		builder.show();
	}
	
	/**
	 * Clears the static recording and playing flags, then sleeps 100 ms on the calling thread
	 * before release, giving running worker threads time to react. It then releases the recorder
	 * and empties the file name list.
	 */
	private void releaseRecorder()
	{
		if (this.recorder != null)
		{
			AudioRecorder.setRecording(false);
			AudioRecorder.setPlaying(false);
		}
		
		try
		{
			Thread.sleep(100);
		}
		catch (InterruptedException e)
		{
			showToast(getApplicationContext().getString(R.string.app_error));
		}
		
		if (this.recorder != null)
		{
			this.recorder.release();
		}
		
		try
		{
			if (fileNames != null && (fileNames.isEmpty() == false))
			{
				fileNames.clear();
			}
		}
		catch (Exception e)
		{
			showToast(getApplicationContext().getString(R.string.app_error));
		}
	}
	
	/**
	 * Checks whether fileName plus the extension exists in the fancyvr folder; any exception while
	 * building the path reads as false.
	 */
	final boolean savedFileExists()
	{
		boolean exists = false;
		
		try
		{
			String dirName = Environment.getExternalStorageDirectory().toString();
			dirName += "/fancyvr";
			
			File dirFile = new File(dirName, fileName + this.fileExtension);
			
			exists = dirFile.exists();
		}
		catch (Exception e)
		{			
		}
		
		return exists;
	}
	
	/**
	 * Stores the state and, for 1 to 5, sets the controls. With uiThread true it touches views
	 * directly; with false it posts a runnable, because views may only be changed on the UI
	 * thread. Each direct branch turns an exception into the error toast.
	 */
	public final void setState(int recorderState, boolean uiThread)
	{
		// e.g. 20 is stored as 15, which matches no branch below and changes no view.
		this.state = (recorderState > 15) ? 15 : recorderState;

		if (1 == this.state)
		{
			if (uiThread)
			{
				try
				{
					if (toggleButton != null)
					{
						toggleButton.setEnabled(true);
					}

					// With no recording yet, the toggle button is the only control left enabled in
					// state 1.
					if (hasRecording)
					{
						if (recordButton != null)
							recordButton.setEnabled(true);
						if (playButton != null)
							playButton.setEnabled(true);
						if (stopButton != null)
							stopButton.setEnabled(false);
						if (volumeSeekBar != null)
							volumeSeekBar.setEnabled(true);
					}
					else
					{
						if (recordButton != null)
							recordButton.setEnabled(false);
						if (playButton != null)
							playButton.setEnabled(false);
						if (stopButton != null)
							stopButton.setEnabled(false);
						if (volumeSeekBar != null)
							volumeSeekBar.setEnabled(false);
					}
				}
				catch (Exception e)
				{
					showToast(getApplicationContext().getString(
							R.string.app_error));
				}
			}
			else
			{
				// Worker-thread callers such as loadRecording pass false and end up here.
				runOnUiThread(new EnableButtonsRunnable(this));
			}
		}

		if (2 == this.state)
		{
			if (uiThread)
			{
				try
				{
					if (toggleButton != null)
					{
						toggleButton.setText(getApplicationContext().getString(
								R.string.create_button));
					}
					if (recordButton != null)
						recordButton.setEnabled(false);
					if (playButton != null)
						playButton.setEnabled(false);
					if (stopButton != null)
						stopButton.setEnabled(false);
					if (volumeSeekBar != null)
						volumeSeekBar.setEnabled(false);
				}
				catch (Exception e)
				{
					showToast(getApplicationContext().getString(
							R.string.app_error));
				}
			}
			else
			{
				runOnUiThread(new ResetButtonsRunnable(this));
			}
		}

		if (3 == this.state)
		{
			if (uiThread)
			{
				try
				{
					if (toggleButton != null)
					{
						toggleButton.setText(getApplicationContext().getString(
								R.string.ready_button));
					}

					if (recordButton != null)
						recordButton.setEnabled(true);
					if (playButton != null)
						playButton.setEnabled(true);
					if (stopButton != null)
						stopButton.setEnabled(false);
					if (volumeSeekBar != null)
						volumeSeekBar.setEnabled(true);
				}
				catch (Exception e)
				{
					showToast(getApplicationContext().getString(
							R.string.app_error));
				}
			}
			else
			{
				runOnUiThread(new ReadyButtonsRunnable(this));
			}
		}

		// States 4 and 5 leave stop as the only enabled control; the posted ButtonStateUpdater
		// sets the same layout.
		if ((4 == this.state)
				|| (5 == this.state))
		{
			if (uiThread)
			{
				try
				{
					if (toggleButton != null)
						toggleButton.setEnabled(false);

					if (recordButton != null)
						recordButton.setEnabled(false);
					if (playButton != null)
						playButton.setEnabled(false);
					if (stopButton != null)
						stopButton.setEnabled(true);
					if (volumeSeekBar != null)
						volumeSeekBar.setEnabled(false);
				}
				catch (Exception e)
				{
					showToast(getApplicationContext().getString(
							R.string.app_error));
				}
			}
			else
			{
				runOnUiThread(new ButtonStateUpdater(this));
			}
		}
	}
	
	/**
	 * Reads at most bufferSize * 2 bytes of the named file in the fancyvr folder into samples as
	 * big-endian shorts, then sets hasRecording and posts state 1. Read-only mounts are accepted.
	 */
	public final void loadRecording(String fileName)
	{
		String path;
		File file;
		
		String state = Environment.getExternalStorageState();
		
		if (!Environment.MEDIA_MOUNTED.equals(state) && !Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
		{
			showToast(getApplicationContext().getString(R.string.no_sd_card));
		}
		else
		{
			path = Environment.getExternalStorageDirectory().toString();
			path += "/fancyvr";

			file = new File(path, fileName);

			try
			{
				if (file.exists())
				{
					int size = (int) file.length();
					// A file of exactly bufferSize * 2 bytes, e.g. 441000 bytes for 220500
					// samples, takes the direct ByteBuffer path; any other size goes through the
					// byte-pair loop.
					boolean equal = (size == (this.bufferSize << 1));
					
					// Longer files are cut to the buffer length, so at most bufferSize samples are
					// loaded; with a shorter file the remaining samples keep -1.
					if (size > (this.bufferSize << 1))
					{
						size = this.bufferSize << 1;
					}
					
					FileInputStream inStream = new FileInputStream(file);
					BufferedInputStream buffIn = new BufferedInputStream(inStream);
					DataInputStream input = new DataInputStream(buffIn);
					
					if (equal == false)
					{
						boolean inMarkerRun = false;
						int markerCount = 0;

						byte[] auxSamples = new byte[size];
						Arrays.fill(auxSamples, (byte) 0);
						Arrays.fill(this.samples, (short) -1);
						
						// A single read call; any bytes it does not fill keep the 0 from the fill
						// above.
						input.read(auxSamples, 0, size);
						input.close();

						int index = 0;
						
						// Joins each byte pair high byte first, masking the low byte so it is not
						// sign-extended, e.g. bytes 0x12, 0x34 give 0x1234; i < size - 1 skips a
						// trailing odd byte.
						for (int i = 0; i < (size - 1); i += 2)
						{
							samples[index] = (short) ((auxSamples[i] << 8) + (auxSamples[i + 1] & 0xff));
							
							// Stops once more than five marker samples follow each other
							if ((short) 0xfeff == this.samples[index])
							{
								// Trace: five marker samples in a row give counts 1 to 5, a sixth
								// gives 6 and breaks with that sample already written, and any
								// other value in between resets the count to 0.
								if (inMarkerRun == false)
								{
									inMarkerRun = true;
									
									++markerCount;
								}
								else
								{
									++markerCount;
									
									if (markerCount > 5)
									{
										break;
									}
								}
							}
							else if (inMarkerRun == true)
							{
								inMarkerRun = false;
								markerCount = 0;
							}
							
							++index;
						}
					}
					else
					{
						byte auxSamples[] = new byte[size];
						
						Arrays.fill(auxSamples, (byte) 0);
						
						input.read(auxSamples, 0, size);
						input.close();
						
						Arrays.fill(this.samples, (short) -1);
						
						// Same big-endian layout that saveRecording writes; get fills exactly
						// samples.length shorts, which bufferSize * 2 bytes supply.
						ByteBuffer.wrap(auxSamples).order(ByteOrder.BIG_ENDIAN).asShortBuffer().get(this.samples);
					}
					
					if (!this.hasRecording)
					{
						this.hasRecording = true;
					}
					
					showToast(getApplicationContext().getString(R.string.file_loaded));
					// Posts the state-1 button update instead of applying it directly.
					setState(1, false);
				}
				else
				{
					showToast(getApplicationContext().getString(R.string.file_not_found));
				}
			}
			catch (IOException ioe)
			{
				showToast(getApplicationContext().getString(R.string.app_error));
			}
			catch (Exception de)
			{
				showToast(getApplicationContext().getString(R.string.app_error));
			}
		}
	}
	
	public final void showToast(String string)
	{
		try
		{
			Toast toast = Toast.makeText(getApplicationContext(), string, Toast.LENGTH_SHORT);
			toast.show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public final int getState()
	{
		return state;
	}
	
	/**
	 * Writes all bufferSize samples as big-endian shorts to fileName plus the extension in the
	 * fancyvr folder, creating the folder when needed. It needs storage mounted read-write.
	 */
	public final void saveRecording()
	{
		boolean readyToSave = false;
		
		String state = Environment.getExternalStorageState();
		
		if (Environment.MEDIA_MOUNTED.equals(state))
		{
			String dirName = Environment.getExternalStorageDirectory().toString();
			dirName += "/fancyvr";
			
			File path = new File(dirName);
			File file = new File(dirName, this.fileName + this.fileExtension);

			boolean dirReady = true;

			try
			{
				// mkdir creates only the last folder level; its result decides whether a new file
				// may be written.
				if (path.exists() == false)
					dirReady = path.mkdir();

				// An existing file is replaced only when overwrite is set and its delete succeeds.
				if (file.exists())
				{
					if (overwrite)
					{
						readyToSave = file.delete();
						
						if (readyToSave == false)
						{
							String string = getApplicationContext().getString(R.string.remove_file_error);
							
							showToast(string);
						}
					}
				}
				else
				{
					readyToSave = dirReady;
				}

				if (readyToSave)
				{
					if (file.createNewFile())
					{
						FileOutputStream outStream = new FileOutputStream(file);
						BufferedOutputStream buffOut = new BufferedOutputStream(outStream);

						DataOutputStream output = new DataOutputStream(buffOut);
						
						int volume = this.bufferSize << 1;
									
						// A freshly allocated ByteBuffer is big-endian, which is the order
						// loadRecording reads back.
						ByteBuffer buffer = ByteBuffer.allocate(volume);
						
						// samples.length equals bufferSize, so the array exactly fills the 2 *
						// bufferSize bytes; a longer array would throw BufferOverflowException.
						buffer.asShortBuffer().put(this.samples);
						
						try
						{
							output.write(buffer.array(), 0, volume);
						}
						catch (IOException e)
						{
							// A failed write, e.g. on a full card, closes the file and leaves no
							// part of it.
							output.close();
							file.delete();
							// Rethrown so the outer catch shows the generic error toast.
							throw e;
						}
						output.close();
						
						String string = getApplicationContext().getString(R.string.file_saved);
						
						showToast(string);
					}
					else
					{
						String string = getApplicationContext().getString(R.string.create_file_error);
						
						showToast(string);
					}
				}
			}
			catch (IOException ioe)
			{
				String string = getApplicationContext().getString(R.string.app_error);
				
				showToast(string);
			}
			catch (Exception de)
			{
				String string = getApplicationContext().getString(R.string.app_error);
				
				showToast(string);
			}
		}
		else
		{
			String string = getApplicationContext().getString(R.string.no_sd_card);
			
			showToast(string);
		}
	}

	@Override
    public void onBackPressed()
    {
		// Stops and releases the recorder before the default back handling finishes the screen.
		releaseRecorder();
		super.onBackPressed();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
				
		// A missing key reads as 0 and falls back to the defaults below.
		this.sampleRate = extras.getInt("voicehz");
		this.durationSeconds = extras.getInt("voiceduration");
		
		if (this.sampleRate == 0)
			sampleRate = 44100;
		
		if (this.durationSeconds == 0)
			durationSeconds = 5;
		
		setContentView(R.layout.activity_simple_mode);
 
		this.actionBar = getActionBar();
		
		if (this.actionBar != null)
		{
			this.actionBar.setTitle(R.string.app_name_simple);
			this.actionBar.setDisplayHomeAsUpEnabled(true);
		}
		
		this.recordButton = (Button) findViewById(R.id.record_button);
		this.playButton = (Button) findViewById(R.id.play_button);
		this.toggleButton = (Button) findViewById(R.id.load_button);
		this.stopButton = (Button) findViewById(R.id.stop_button);
		this.volumeSeekBar = (SeekBar) findViewById(R.id.volume_seek);
		
		// Applied directly because onCreate runs on the UI thread; hasRecording is still false, so
		// only the toggle button starts enabled.
		setState(1, true);

		if (this.recordButton != null)
			this.recordButton.setOnClickListener(recordListener);
		if (this.playButton != null)
			this.playButton.setOnClickListener(playListener);
		if (this.toggleButton != null)
			this.toggleButton.setOnClickListener(loadListener);
		if (this.stopButton != null)
			stopButton.setOnClickListener(stopListener);
		if (this.volumeSeekBar != null)
		{
			this.volumeSeekBar.setOnSeekBarChangeListener(volumeListener);
			// The progress is set before the maximum. setProgress clamps to the current max, which
			// defaults to 100, so the bar starts at 100 of 200.
			this.volumeSeekBar.setProgress(100);
			this.volumeSeekBar.setMax(200);
		}
		
		// initialize and then prepare must both succeed before the buffer is allocated; either
		// failure leaves ready false and samples null.
		this.recorder = new AudioRecorder(this.sampleRate, getApplicationContext());
		
		if (this.recorder != null)
		{
			this.ready = this.recorder.initialize();
			
			if (this.ready)
			{
				this.ready = this.recorder.prepare();
			}
			
			if (this.ready)
			{
				// e.g. 44100 Hz * 5 s = 220500 samples.
				this.bufferSize = this.sampleRate * this.durationSeconds;
				this.samples = new short[this.bufferSize];
				
				if (this.samples != null)
				{
					Arrays.fill(this.samples, (short) -1);
				}
			}
		}
		
		// Without a working recorder every control is disabled, overriding the state-1 layout
		// applied above.
		if (this.ready == false)
		{
			showToast(getApplicationContext().getString(R.string.app_init_error));
			
			if (recordButton != null)
				recordButton.setEnabled(false);
			if (playButton != null)
				playButton.setEnabled(false);
			if (toggleButton != null)
				toggleButton.setEnabled(false);
			if (stopButton != null)
				stopButton.setEnabled(false);
			if (volumeSeekBar != null)
				volumeSeekBar.setEnabled(false);
		}
		
		this.overwrite = true;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		
		inflater.inflate(R.menu.simple, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			// The action-bar up arrow releases the recorder and finishes, like back.
			case android.R.id.home:

				releaseRecorder();
				finish();
				
				break;
				
			// Lists the files with the extension in the fancyvr folder, even on a read-only mount;
			// with no folder or no matching file, the no-saved-files toast appears.
			case R.id.open_button:
								
				String dirName = "";
				boolean hasFiles = false;
				
				String dirState = Environment.getExternalStorageState();
				
				if (!Environment.MEDIA_MOUNTED.equals(dirState) && !Environment.MEDIA_MOUNTED_READ_ONLY.equals(dirState))
				{
					showToast(getApplicationContext().getString(R.string.no_sd_card));
				}
				else
				{
					dirName = Environment.getExternalStorageDirectory().toString();
					dirName += "/fancyvr";
					
					try
					{
						File dirFile = new File(dirName);
						
						if (dirFile.exists())
						{
							// listFiles can return null, e.g. on an I/O error; the resulting
							// exception is caught and shows the error toast.
							File[] files = dirFile.listFiles();
							
							fileNames = new ArrayList<String>();
							
							for (int i = 0; i < files.length; ++i)
							{
								String name = files[i].getName();
								
								if (name.endsWith(fileExtension))
								{
									fileNames.add(name);
									hasFiles = true;
								}
							}
						}
					}
					catch (Exception e)
					{
						showToast(getApplicationContext().getString(R.string.app_error));
						hasFiles = false;
					}
					
					if (hasFiles)
					{
						fileListDialog = new Dialog(this);
						fileListDialog.setContentView(R.layout.fileslist);
						fileListDialog.setTitle(getApplicationContext().getString(R.string.file_list_title));
						fileListDialog.setCancelable(true);
						
						fileListView = (ListView) fileListDialog.findViewById(R.id.list_view);
						
						if (fileListView != null)
						{
							// Rows use list_item with text in text_list_item; taps go to
							// FileSelectListener, which loads the file and closes the dialog.
							ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.list_item, R.id.text_list_item, fileNames);
							
							fileListView.setAdapter(adapter);
							fileListView.setOnItemClickListener(new FileSelectListener(this));
						}
						
						if (fileListDialog != null)
						{
							fileListDialog.show();
						}
					}
					else
					{
						showToast(getApplicationContext().getString(R.string.no_saved_files));
					}
				}
				
				break;
				
			case R.id.save_button:
				
				// Saving needs a loaded recording and writable media. The dialog prefills the
				// current fileName, and its watcher, editor action and save button each get this
				// activity.
				if (this.hasRecording)
				{
					String state = Environment.getExternalStorageState();

					if (Environment.MEDIA_MOUNTED.equals(state))
					{
						fileNameDialog = new Dialog(this);
						fileNameDialog.setContentView(R.layout.file_saveas);
						fileNameDialog.setTitle(getApplicationContext().getString(R.string.file_name_title));
						fileNameDialog.setCancelable(true);

						EditText fileField = (EditText) fileNameDialog.findViewById(R.id.file_name_field);

						if (fileField != null)
						{
							fileField.setText(fileName);
							fileField.addTextChangedListener(fileNameWatcher);
							fileField.setOnEditorActionListener(fileNameEditorListener);
						}

						Button confirmButton = (Button) fileNameDialog.findViewById(R.id.save_as_button);
						
						if (confirmButton != null)
						{
							confirmButton.setOnClickListener(saveListener);
						}

						fileNameDialog.show();
					}
					else
					{
						showToast(getApplicationContext().getString(R.string.no_sd_card));
					}
				}
				else
				{
					showToast(getApplicationContext().getString(R.string.no_file_to_save));
				}
				
				break;
				
			case R.id.about_recorder:
				
				Dialog aboutDialog = new Dialog(this);
				
				aboutDialog.setContentView(R.layout.aboutpanel);
				aboutDialog.setTitle(getApplicationContext().getString(R.string.about));
				aboutDialog.setCancelable(true);

				aboutDialog.show();
				
				break;
		}
		
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
		Context context = getApplicationContext();
		
		if (this.recorder != null)
		{
			// attach is given the application context, not this activity, on every resume.
			this.recorder.attach(context);
		}
	}

	@Override
	protected void onDestroy()
	{
		// Also releases the engine when the system destroys the screen, e.g. on rotation.
		releaseRecorder();
		super.onDestroy();
	}
}
