<?xml version="1.0" encoding="UTF-8"?>
<!--
  Writes the list that the open-source licences screen shows (the stand-in
  stubs/com/google/android/gms/oss/licenses/OssLicensesMenuActivity.java), as the oss-licenses
  Gradle plugin does at build time: one line for each library the app is built with (pom.xml's
  dependencies, less the provided and test ones), "groupId:artifactId", a tab, then its licences,
  read from the library's POM in the local repository or from its nearest parent POM naming them.

  Input: pom.xml. Param repo: the path of the local repository.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text" encoding="UTF-8"/>
  <xsl:param name="repo"/>
  <xsl:variable name="properties" select="/*/*[local-name()='properties']/*"/>

  <xsl:template match="/">
    <xsl:for-each select="/*/*[local-name()='dependencies']/*[not(*[local-name()='scope'] = 'provided' or *[local-name()='scope'] = 'test')]">
      <xsl:variable name="version" select="*[local-name()='version']"/>
      <xsl:variable name="property" select="$properties[concat('${', local-name(), '}') = $version]"/>
      <xsl:value-of select="concat(*[local-name()='groupId'], ':', *[local-name()='artifactId'], '&#9;')"/>
      <xsl:call-template name="licenses">
        <xsl:with-param name="group" select="string(*[local-name()='groupId'])"/>
        <xsl:with-param name="artifact" select="string(*[local-name()='artifactId'])"/>
        <xsl:with-param name="version">
          <xsl:choose>
            <xsl:when test="$property"><xsl:value-of select="$property"/></xsl:when>
            <xsl:otherwise><xsl:value-of select="$version"/></xsl:otherwise>
          </xsl:choose>
        </xsl:with-param>
      </xsl:call-template>
      <xsl:text>&#10;</xsl:text>
    </xsl:for-each>
  </xsl:template>

  <xsl:template name="licenses">
    <xsl:param name="group"/>
    <xsl:param name="artifact"/>
    <xsl:param name="version"/>
    <xsl:variable name="pom" select="document(concat('file:', $repo, '/', translate($group, '.', '/'), '/', $artifact, '/', $version, '/', $artifact, '-', $version, '.pom'))/*"/>
    <xsl:variable name="names" select="$pom/*[local-name()='licenses']/*/*[local-name()='name']"/>
    <xsl:variable name="parent" select="$pom/*[local-name()='parent']"/>
    <xsl:choose>
      <xsl:when test="$names">
        <xsl:for-each select="$names">
          <xsl:if test="position() > 1">, </xsl:if>
          <xsl:value-of select="normalize-space()"/>
        </xsl:for-each>
      </xsl:when>
      <xsl:when test="$parent">
        <xsl:call-template name="licenses">
          <xsl:with-param name="group" select="string($parent/*[local-name()='groupId'])"/>
          <xsl:with-param name="artifact" select="string($parent/*[local-name()='artifactId'])"/>
          <xsl:with-param name="version" select="string($parent/*[local-name()='version'])"/>
        </xsl:call-template>
      </xsl:when>
    </xsl:choose>
  </xsl:template>
</xsl:stylesheet>
