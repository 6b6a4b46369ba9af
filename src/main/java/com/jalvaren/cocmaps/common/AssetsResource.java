/*
 * Wraps an Android AssetManager so bundled assets can be read as bitmaps, text, streams or
 * directory listings, or copied onto files. Most methods catch IOException, print the stack trace,
 * and then return null or leave the destination unchanged rather than throwing. The
 * stream-to-stream copyFile is the one method that throws. Both the File copy and the
 * asset-to-file copy run through it. getFileFromAssetFile opens the asset and hands that stream to
 * inputstreamtofile, which closes it.
 */
package com.jalvaren.cocmaps.common;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

public class AssetsResource {

	/**
	 * Set once by the constructor. Every asset read in this class goes through it.
	 */
	protected AssetManager assetManager	= null;
	/**
	 * Only getAssetPath returns this URL-style prefix; none of the loading methods here use it.
	 */
	private	String assetBasePath		= "file:///android_asset/";
	
	public AssetsResource(AssetManager assetMgr) {
		this.assetManager = assetMgr;
	}
	
	/**
	 * Reads line by line and appends "\n" after each line, so line endings are normalised and
	 * non-empty text always ends with a newline. For example, "a\r\nb" becomes "a\nb\n". Text read
	 * before an IOException is still returned, and the input stream is closed in the finally
	 * block.
	 */
	private String convertStreamToString(InputStream is, String charSet)
	{
	    BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(is, charSet));
		} catch (IOException e) {
			e.printStackTrace();
		}
	    StringBuilder  sb = new StringBuilder();
	    String line = null;
	    try
	    {
		    while ((line = reader.readLine()) != null)
		    {
		        sb.append(line + "\n");
		    }
	    }
		catch (IOException e)
		{
		    e.printStackTrace();
		}
		finally
		{
			try
			{
				is.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
    
	/**
	 * Recycles the bitmap behind the view's drawable to free its memory, so the view must not draw
	 * that drawable again. The isRecycled check keeps a second call on the same view from
	 * recycling twice.
	 */
	public void cleanUpImageView(ImageView imageView)
	{
		if (imageView!=null)
		{
			BitmapDrawable bdDrawable = (BitmapDrawable)imageView.getDrawable();
			if(bdDrawable!=null && bdDrawable.getBitmap()!=null && !bdDrawable.getBitmap().isRecycled())
			{
				bdDrawable.getBitmap().recycle();
			}
		}
	}
    
	public void copyFile(File src, File tar) {
		// Both streams are closed; any failure, including a missing source, is only printed.
		try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(tar)) {
			copyFile(in, out);// 一边读一边写
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * The caller owns both streams: neither is flushed or closed here. Only `read` bytes are
	 * written per pass, so a short last chunk is not padded to 1024.
	 */
	public void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

    
    /**
     * Copies an asset to an absolute destination path. Both streams are closed, also when the
     * copy throws.
     */
    public void copyFileToSDcard(String srcFileName, String dstFileName)
    {
	    // FileOutputStream creates the destination file, or truncates it if it already exists.
	    File f 					= new File(dstFileName);
	    try (InputStream myInput 	= assetManager.open(srcFileName);
	         OutputStream myOutput 	= new FileOutputStream(f))
	    {
		    copyFile(myInput, myOutput);
		    myOutput.flush();
	    } catch (IOException e)
	    {
	    	e.printStackTrace();
	    }
    }
        
    public String getAssetPath()
    {
    	return assetBasePath;
    }
    
    /**
     * Returns null when the asset cannot be opened or decoded. The opened stream is closed here.
     */
    public Bitmap getBitmapFromAssetImageFile(String fileName)
    {
    	InputStream input 	= null;
    	try {
			input = assetManager.open(fileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
    	Bitmap original 	= BitmapFactory.decodeStream(input);
    	try {
			if (input != null)
				input.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
    	return original;
    }
    
    public Bitmap getBitmapFromAssetImageFile(String refPath, String fileName)
    {
    	InputStream input 	= null;
    	try {
			// The two parts are joined with "/", so refPath should not end in a slash. For
			// example, "maps" and "a.png" open "maps/a.png".
			input = assetManager.open(refPath+"/"+fileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
    	Bitmap original 	= BitmapFactory.decodeStream(input);
    	try {
			if (input != null)
				input.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
    	return original;
    }
        
   /**
    * If opening the asset fails, the failure is only printed and dstFile is left untouched.
    */
   public void getFileFromAssetFile(String folder, String filename, File dstFile) {
	    InputStream inputStream     = null;

	    try {
	    	inputStream    = assetManager.open(folder+"/"+filename);
	    } catch (IOException e) {
	        e.printStackTrace();
	        return;
	    }
	
	    inputstreamtofile(inputStream, dstFile);
    }
    
    
    public List<String> getFileList(String refDirPath)
    {
    	List<String> fileList = null;
		try {
			// On IOException this returns null, not an empty list. The list from Arrays.asList is
			// fixed-size, so add or remove throws UnsupportedOperationException.
			fileList = Arrays.asList(assetManager.list(refDirPath));
		} catch (IOException e) {
			e.printStackTrace();			
		}
		return fileList;
    }
    
    /**
     * The caller owns the returned stream and must close it. The result is null on any failure.
     */
    public InputStream getInputStreamFromFile(String refFileName)
    {
		InputStream input;
		try {
			input = assetManager.open(refFileName);
		} catch (Exception e) {
			e.printStackTrace();
			input=null;
		} 
    	
    	return input;
    }
    
	public String getStringFromAssetTextFile (String folder, String fileName, String charSet)
	{	    
	    InputStream inputStream     = null;
	    try {
	    	// An empty folder opens fileName at the asset root, with no leading "/". folder must
	    	// not be null.
	    	if (folder.isEmpty())
	    		inputStream    = assetManager.open(fileName);	    	
	    	else
	    		inputStream    = assetManager.open(folder+"/"+fileName);
	    } catch (IOException e) {
	        e.printStackTrace();
	        return null;
	    }
	    return convertStreamToString(inputStream, charSet);
	}
	
	
	/**
	 * Takes ownership of instream: it is closed together with the output file.
	 */
	public void inputstreamtofile(InputStream instream, File file){
	    try (InputStream in = instream; OutputStream out = new FileOutputStream(file)) {
	        byte[] buffer		= new byte[8192];
	        int bytesRead;
	        // Copies until end of stream in 8192-byte chunks. Both streams are closed, also on an
	        // exception.
	        while ((bytesRead = in.read(buffer, 0, 8192)) != -1) {
	            out.write(buffer, 0, bytesRead);
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}	
}
