package com.lannetec.app.ui.sections.userProfile.edit.customizationTypes
