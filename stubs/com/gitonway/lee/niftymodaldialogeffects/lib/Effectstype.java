// Stand-in for the NiftyDialogEffects library (com.gitonway.lee.niftymodaldialogeffects.lib):
// the names of the dialog's entry animations. The stand-in dialog shows without animation.
package com.gitonway.lee.niftymodaldialogeffects.lib;

public enum Effectstype {
	Fadein,
	Slideleft,
	Slidetop,
	SlideBottom,
	Slideright,
	Fall,
	Newspager,
	Fliph,
	Flipv,
	RotateBottom,
	RotateLeft,
	Slit,
	Shake,
	Sidefill
}
