/*
 * Declares an empty class with no properties or methods.
 */
package com.lannetec.app.api.data.files

class File
