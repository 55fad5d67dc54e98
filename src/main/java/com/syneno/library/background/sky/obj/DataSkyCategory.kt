/*
 * Named sky category holding its folders; both fields start empty.
 */
package com.syneno.library.background.sky.obj

//Category
class DataSkyCategory {
	var categoryName: String = ""
	var listFolder: ArrayList<DataSkyFolder> = ArrayList()
}
