package com.quaveVo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

public class Storyread extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String pdfPath = getIntent().getStringExtra("pdf path");
		String pdfName = getIntent().getStringExtra("pdf name");

		// Hands the lecture to the phone's PDF viewer; the chooser shows its own message when no
		// viewer is installed.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(pdfPath)), "application/pdf");
		startActivity(Intent.createChooser(intent, pdfName));
		finish();
	}
}
