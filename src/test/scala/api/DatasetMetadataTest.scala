package api

import java.nio.file.{Files, Path}
import org.junit.Test
import org.junit.Assert._
import play.api.libs.json._
import play.api.test._
import play.api.test.Helpers._
import models.UUID

class DatasetMetadataTest extends ApiTest {
  def dataset(name: String) = create("/api/datasets/createempty", Json.obj("name" -> name))

  @Test def technicalAndXmlMetadata(): Unit = withApp {
    val id = dataset("measured")
    ok(send(POST, s"/api/datasets/$id/metadata", Json.obj("instrument" -> "scope")))
    ok(send(POST, s"/api/datasets/$id/metadata", Json.obj("resolution" -> 300)))
    assertEquals(Json.arr(Json.obj("instrument" -> "scope"), Json.obj("resolution" -> 300)), ok(get(s"/api/datasets/$id/technicalmetadatajson")))
    ok(route(request(POST, s"/api/datasets/$id/metadata", "anonymous").withXmlBody(<md><site>Lab 4</site><owner><name>Ann</name></owner></md>)).get)
    assertEquals(Json.obj("site" -> "Lab 4", "owner" -> Json.obj("name" -> "Ann")), ok(get(s"/api/datasets/$id/xmlmetadatajson")))
    assertEquals(BAD_REQUEST, status(route(request(POST, s"/api/datasets/$id/metadata", "anonymous").withTextBody("plain")).get))
    assertEquals(4, ok(get(s"/api/datasets/$id/metadata?space=s1")).as[Seq[JsObject]].size)
  }

  @Test def userMetadataAsJsonAndRdf(): Unit = withApp {
    val id = dataset("described")
    ok(send(POST, s"/api/datasets/$id/usermetadata", Json.obj("color" -> "red", "size" -> "big")))
    ok(send(POST, s"/api/datasets/$id/usermetadata", Json.obj("color" -> "blue")))
    assertEquals(Json.obj("size" -> "big", "color" -> "blue"), ok(get(s"/api/datasets/$id/usermetadatajson")))
    val rdf = get(s"/api/datasets/rdfUserMetadata/$id?mappingNum=2")
    assertEquals(Some("application/rdf+xml"), contentType(rdf))
    val description = scala.xml.XML.loadString(contentAsString(rdf)) \ "Description"
    assertEquals(Seq("http://xmlns.com/foaf/0.1/"), (description \ "_").map(_.namespace).distinct)
    assertEquals(Seq("size" -> "big", "color" -> "blue"), (description \ "_").map(p => p.label -> p.text))
    assertEquals(NOT_FOUND, status(get(s"/api/datasets/rdfUserMetadata/$id?mappingNum=9")))
    val urls = ok(get(s"/api/datasets/getRDFURLsForDataset/$id")).as[Map[String, String]]
    assertEquals(Set("1", "2"), urls.keySet)
    assertTrue(urls("1").endsWith(s"/api/datasets/rdfUserMetadata/$id?mappingNum=1"))
  }

  @Test def jsonLdByExtractor(): Unit = withApp {
    val id = dataset("extracted")
    val (one, two) = (Json.obj("extractor" -> "ex.one", "k" -> 1), Json.obj("agent" -> Json.obj("name" -> "ex.two"), "k" -> 2))
    Seq(one, two, one).foreach(md => ok(send(POST, s"/api/datasets/$id/metadata.jsonld", md)))
    assertEquals(Json.arr(two), ok(get(s"/api/datasets/$id/metadata.jsonld?extractor=ex.two")))
    assertEquals(Json.obj("count" -> 2), ok(send(DELETE, s"/api/datasets/$id/metadata.jsonld?extractor=ex.one")))
    assertEquals(Json.arr(two), ok(get(s"/api/datasets/$id/metadata.jsonld")))
    assertEquals(BAD_REQUEST, status(send(POST, s"/api/datasets/$id/metadata.jsonld", Json.arr(1))))
  }

  @Test def searchMatchesEveryFieldOfTheQuery(): Unit = withApp {
    val token = UUID.generate().uuid.take(8)
    val (first, second) = (dataset(s"first $token"), dataset(s"second $token"))
    ok(send(POST, s"/api/datasets/$first/metadata", Json.obj("instrument" -> "Scope-7")))
    ok(send(POST, s"/api/datasets/$second/tags", Json.obj("tags" -> Seq("x"))))
    ok(send(POST, s"/api/datasets/$second/usermetadata", Json.obj("color" -> "Dark Red")))
    assertEquals(Seq(s"first $token"), names(send(POST, "/api/datasets/searchmetadata", Json.obj("name" -> token, "instrument" -> "scope"))))
    assertEquals(Seq(s"second $token"), names(send(POST, "/api/datasets/searchmetadata", Json.obj("name" -> token, "tags" -> "x"))))
    assertEquals(Seq(), names(send(POST, "/api/datasets/searchmetadata", Json.obj("name" -> token, "instrument" -> "probe"))))
    assertEquals(Seq(s"second $token"), names(send(POST, "/api/datasets/searchusermetadata", Json.obj("color" -> "red"))).filter(_.contains(token)))
    assertEquals(Json.arr(first), ok(send(POST, s"/api/datasets/$first/reindex")))
  }

  @Test def dumpsWriteOneFilePerDataset(): Unit = {
    val (groupings, metadata) = (Files.createTempDirectory("groupings"), Files.createTempDirectory("metadata").resolve("new"))
    running(FakeApplication(additionalConfiguration = Map("datasetdump.dir" -> groupings.toString, "metadatadump.dir" -> metadata.toString))) {
      val id = dataset("dumped")
      val file = uploadIds(id, "a.txt" -> Array[Byte](1)).head
      ok(send(POST, s"/api/datasets/$id/usermetadata", Json.obj("k" -> "v")))
      val count = (ok(send(POST, "/api/dumpDatasetGroupings")) \ "count").as[Int]
      assertEquals(count, (ok(send(POST, "/api/dumpDatasetsMd")) \ "count").as[Int])
      def read(folder: Path, name: String) = new String(Files.readAllBytes(folder.resolve(name)), "UTF-8")
      assertEquals(s"$file a.txt\n", read(groupings, s"$id.txt"))
      assertEquals(Json.obj("technical" -> Json.arr(), "jsonld" -> Json.arr(), "user" -> Json.obj("k" -> "v")), Json.parse(read(metadata, s"$id.json")))
      assertEquals(count, metadata.toFile.list.length)
    }
  }
}
