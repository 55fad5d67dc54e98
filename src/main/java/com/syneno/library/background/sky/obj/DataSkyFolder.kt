/*
 * Named sky folder holding its item strings; both fields start empty.
 */
package com.syneno.library.background.sky.obj

//Folder
class DataSkyFolder {
	var folderName : String = ""
	var listItem : ArrayList<String> = ArrayList()
}
